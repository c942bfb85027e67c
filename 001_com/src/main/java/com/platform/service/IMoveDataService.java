package com.platform.service;

import com.platform.entities.DataInfoEntity;
import com.platform.entities.DataInfoEntityMoveTmp;
import com.platform.entities.FolderNode;

import java.util.List;

/**
 * Every method except moveData works on rows of Dmove_data_temp. insertBatch writes a whole list
 * in one call, while save writes a single row.
 */
public interface IMoveDataService {
	/***
	 * 移动数据
	 * @param dataInfoList
	 * @param folder
	 * @return
	 * @throws Exception
	 */
	public boolean moveData(List<DataInfoEntity> dataInfoList,
			FolderNode folder) throws Exception;

	/***
	 * 查找Dmove_data_temp全部数据
	 * @return
	 * @throws Exception
	 */
	public List<DataInfoEntityMoveTmp> findAll() throws Exception;
	
	/***
	 * 删除某条Dmove_data_temp数据
	 * @param data
	 * @return
	 * @throws Exception
	 */
	public int delete(DataInfoEntityMoveTmp data) throws Exception;

	/***
	 * 修改某条Dmove_data_temp数据
	 * @param data
	 * @return
	 * @throws Exception
	 */
	public int update(DataInfoEntityMoveTmp data) throws Exception;

	/***
	 * 增加某条Dmove_data_temp数据
	 * @param data
	 * @return
	 * @throws Exception
	 */
	public int save(DataInfoEntityMoveTmp data) throws Exception;
	
	/***
	 * 批量增加Dmove_data_temp数据
	 * @param data
	 * @return
	 * @throws Exception
	 */
	public int insertBatch(List<DataInfoEntityMoveTmp> data) throws Exception;
}
