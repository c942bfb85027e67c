/*
 * Manages stored database connection records through the DAO. Removal is a soft delete: the row's
 * remove flag is set by an update rather than deleting the row.
 */
package com.platform.service.impl;

import com.platform.dao.GatherOracleDao;
import com.platform.entities.GatherOracleInfo;
import com.platform.service.IMySqlService;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service("mySqlService")
public class MySqlServiceImpl implements IMySqlService {
	
	@Resource(name ="gatherOracleDao")
	private GatherOracleDao gatherOracleDao;
	
	@Override
	public List<GatherOracleInfo> findAllMySql() throws Exception {
		List<GatherOracleInfo> result = gatherOracleDao.selectAllOracle();
		return result;
	}

	@Override
	public int deleteMySql(int id) throws Exception{
		int result =0;
		// An id of 0 or less skips the DAO and returns 0.
		if(id>0){
			GatherOracleInfo oracle = new GatherOracleInfo();
			oracle.setId(id);
			oracle.setRemove("1");//status is 1 to hidden the oracle db
			result = gatherOracleDao.updateOracleById(oracle);
		}
		return result;
	}

	@Override
	public int insertOracle(GatherOracleInfo oracle) throws Exception {
		int result =gatherOracleDao.insertOracle(oracle);
		return result;
	}
	
	@Override
	public int updateOracle(GatherOracleInfo oracle) throws Exception {
		int result;
		// An id above 0 means an existing row to update; otherwise the record is inserted as new.
		if(oracle.getId()>0){
			result =gatherOracleDao.updateOracleById(oracle);
		} else{
			result =gatherOracleDao.insertOracle(oracle);
		}
		return result;
	}
}
