/*
 * Declares one extraction call taking a user name, a table list and a table-to-table map.
 */
package com.platform.service;

import java.util.List;
import java.util.Map;

/**
 * 将Oracle中的数据移到其他的ORACLE数据库中
 */
public interface IOracleExtractService {
	
	public boolean extractOracle(String username,List<Map<String, String>> tables,Map<String, String> tableToTables)throws Exception;
}
