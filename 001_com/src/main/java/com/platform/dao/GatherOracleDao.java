/*
 * Declares create, read, update and delete for GatherOracleInfo records; deletion takes a bare id,
 * while update receives a whole object with no separate id argument.
 */
package com.platform.dao;

import com.platform.entities.GatherOracleInfo;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository("gatherOracleDao")
public interface GatherOracleDao {
    public List<GatherOracleInfo> selectAllOracle() throws Exception;
    public int deleteOracleById(int id) throws Exception;
    public int insertOracle(GatherOracleInfo gather) throws Exception;
    public int updateOracleById(GatherOracleInfo gather) throws Exception;
}
