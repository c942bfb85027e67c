package com.platform.service;

import com.platform.entities.EncodedInfoEntity;

import java.util.List;

public interface EncodeInfoService {
	
	/**
	 * tableName chooses the code table; every method takes it as a separate argument.
	 */
	public List<EncodedInfoEntity> getAllEncodeInfo(String tableName);
	
	/**
	 * 当删除一个Code时,会返回影响的行数信息,若只有一行,则表征删除成功
	 * @param code
	 * @return int
	 */
	public int deleteEncodeByCode(String code,String tableName);
	
	/**
	 * 由指定的Code获取Name
	 * @param code
	 * @return String
	 */
	public String getEncodeNameByCode(String code,String tableName);
}
