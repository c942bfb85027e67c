/*
 * Declares storage for DataInfoEntityMoveTmp rows: read all, update or save one, insert a whole
 * list in one call, and remove rows by fkid rather than by their own id.
 */
package com.platform.dao;

import com.platform.entities.DataInfoEntityMoveTmp;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository("dataInfoMoveTmpDao")
public interface DataInfoMoveTmpDao {
    List<DataInfoEntityMoveTmp> findAll() throws Exception;
    public int update(DataInfoEntityMoveTmp dataInfoEntityMoveTmp) throws Exception;
    public int save(DataInfoEntityMoveTmp dataInfoEntityMoveTmp) throws Exception;
    public void insertBatch(List<DataInfoEntityMoveTmp> dataInfoEntityMoveTmps) throws Exception;
    public int remove(int fkid) throws Exception;
}
