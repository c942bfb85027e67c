package com.platform.service;

import com.platform.entities.RegionalismEntity;
import com.platform.entities.SystemEntity;

import java.util.List;
import java.util.Map;

/**
 * Only query methods are declared. Each one can throw Exception, so callers have to handle or
 * declare it.
 */
public interface ICodeService {
	/**
	 * 
	 *<p>
	 *查询系统
	 *</p>
	 * @param systemEntity
	 * @return
	 * @throws Exception
	 */
	public List<SystemEntity> findSystem(SystemEntity systemEntity)throws Exception;
	/**
	 * 
	 *<p>
	 *查询区划
	 *</p>
	 * @param regionalismEntity
	 * @return
	 * @throws Exception
	 */
	public List<RegionalismEntity> findRegionalism(RegionalismEntity regionalismEntity)throws Exception;
	/**
	 * 
	 *<p>
	 *查询所有码表数据
	 *</p>
	 * @return
	 * @throws Exception
	 */
	public Map<String, Object> findAll()throws Exception;
	
}
