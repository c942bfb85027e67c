/*
 * Declares reads of SystemEntity rows: the full list, or a subset selected by the passed
 * SystemEntity.
 */
package com.platform.dao;

import com.platform.entities.SystemEntity;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository("systemCodeDao")
public interface ISystemCodeDao {
    public List<SystemEntity> findAllSystem() throws Exception;
    public List<SystemEntity> findSubSystem(SystemEntity se) throws Exception;
}
