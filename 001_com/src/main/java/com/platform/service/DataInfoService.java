package com.platform.service;

import com.platform.entities.DataInfoEntity;
import com.platform.entities.PagerOptions;

import org.springframework.ui.ModelMap;

/**
 * 对原始数据的基本操作:删除,查询,更新
 */
public interface DataInfoService {
	
	/**
	 * 根据查询条件,分栏数据
	 * @param pagerOptions
	 * @return ModelMap
	 */
	public ModelMap getPagerTableData(PagerOptions pagerOptions) throws Exception;
	
	/**
	 * 进行数据的批量删除操作
	 * @param id
	 * @throws Exception
	 */
	public void deleteData(String[] id) throws Exception;
	
	/**
	 * 保存记录信息
	 * @param info
	 * @return int
	 */
	public int save(DataInfoEntity info) throws Exception;
	
}
