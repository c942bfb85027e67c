/*
 * Declares the data-record queries: a count, a starting id and a page of DataInfoEntity rows, all
 * filtered by one PagerOptions, plus an existence check for a list of ids, bulk removal by ids and
 * a single save.
 */
package com.platform.dao;

import com.platform.entities.DataInfoEntity;
import com.platform.entities.PagerOptions;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository("dataInfoDao")
public interface DataInfoDao {
    public int getLimitedDataCount(PagerOptions pagerOptions);
    public int getLimitedBeginId(PagerOptions pagerOptions);
    public List<DataInfoEntity> getLimitedDataInfoEntities(PagerOptions pagerOptions);
    public List<String> getIdIsExist(List<Integer> ids) throws Exception;
    public int removes(List<Integer> ids) throws Exception;
    public int save(DataInfoEntity dte) throws Exception;
}
