/*
 * Passes each code-table call straight to the injected DAO, with the table name chosen by the
 * caller, and returns the DAO's results unchanged.
 */
package com.platform.service;

import com.platform.dao.EncodeInfoDao;
import com.platform.entities.EncodedInfoEntity;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service("encodeInfoService")
public class EncodeInfoServiceImpl implements EncodeInfoService{

	@Resource(name = "encodeInfoDao")
	private EncodeInfoDao eiDao;
	
	public void setEiDao(EncodeInfoDao eiDao) {
		this.eiDao = eiDao;
	}

	@Override
	public List<EncodedInfoEntity> getAllEncodeInfo(String tableName) {
		return eiDao.getAllEntityInfo(tableName);
	}

	@Override
	public int deleteEncodeByCode(String code,String tableName) {
		return eiDao.deleteEncodeByCode(code,tableName);
	}

	@Override
	public String getEncodeNameByCode(String code,String tableName) {
		return eiDao.getEncodeNameByCode(code,tableName);
	}

}
