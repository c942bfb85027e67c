/*
 * Declares reads of RegionalismEntity rows: the full list, or a subset selected by the passed
 * entity.
 */
package com.platform.dao;

import com.platform.entities.RegionalismEntity;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository("regionalismCodeDao")
public interface IRegionalismCodeDao {
    public List<RegionalismEntity> findAllRegionalism() throws Exception;
    public List<RegionalismEntity> findSubRegionalism(RegionalismEntity re) throws Exception;
}
