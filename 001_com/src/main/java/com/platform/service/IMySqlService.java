package com.platform.service;

import com.platform.entities.GatherOracleInfo;

import java.util.List;

/**
 * Rows of mysql_info_temp are read and written as GatherOracleInfo objects. deleteMySql removes a
 * row by its integer id.
 */
public interface IMySqlService {
	
	/***
	 * 查找mysql_info_temp全部数据
	 * @return
	 * @throws Exception
	 */
	public List<GatherOracleInfo> findAllMySql()throws Exception;
	
	/***
	 * 删除某条mysql_info_temp数据
	 * @param id
	 * @return
	 * @throws Exception
	 */
	public int deleteMySql(int id)throws Exception;


	/***
	 * 增加某条mysql_info_temp数据
	 * @param data
	 * @return
	 * @throws Exception
	 */
	public int insertOracle(GatherOracleInfo data)throws Exception;


	/***
	 * 修改某条mysql_info_temp数据
	 * @param data
	 * @return
	 * @throws Exception
	 */
	public int updateOracle(GatherOracleInfo data)throws Exception;

}
