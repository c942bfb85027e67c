/*
 * Holds process-wide settings as public static fields: fixed error codes, named log4j loggers, and
 * connection, table and path settings. ConfigsLoader.init replaces the initial values of most
 * mutable fields at startup, so code that reads them before that call sees the values written
 * here.
 */
package com.platform.utils;

import org.apache.log4j.Logger;

public class Configs {

	public final static String GLOBAL_EXP_CUSTOM = "3001001001";
	public final static String GLOBAL_EXP_NOT_CUSTOM = "3001001002";
	
	public final static String CONFIG_LOCALTION = "WebContent/WEB-INF/config/config.properties";

	/**
	 * Each logger is looked up by name, so its output goes wherever the log4j configuration routes
	 * that name.
	 */
	public static final Logger CONSOLE_LOGGER = Logger
			.getLogger("console");

	public static final Logger DAILY_ROLLING_LOGGER = Logger
			.getLogger("dailyRollingFile");

	public static final Logger DAILY_LOGGER = Logger
			.getLogger("railyFile"); 

	public static final Logger LOGGER = Logger
			.getLogger(Configs.class);

	/**
	 * ConfigsLoader.init overwrites this field and those below it, except ORACLE_DEFAULT_PORT,
	 * with getProperty results, which are null when the key is absent.
	 */
	public static String KUBE_MASTER_URL = "http://192.168.0.113:8080/";
	
	/** 缺省ORACLE端口号  */
	public static int ORACLE_DEFAULT_PORT = 1521;

	/**  抽取oracle数据的用户名*/
	public static  String COLLECT_USER_NAME = "system";

	/**  抽取oracle数据的密码 */
	public static  String COLLECT_PASSWORD = "<collect-password>";

	public static  String COLLECT_SERVICE_NAME = "orcl";

	public static  String GATHER_PORT = "1521";

	public static  String GATHER_USER_NAME = "system";

	public static  String GATHER_USER_PASSWORD = "<gather-password>";

	public static  String GATHER_SERVICE_NAME = "orcl";
	
	public static  String TABLE_SUFFIX = "_20152016";
	
	public static  String EXTRACT_LOG_LOCALTION = "/home/log";
	
	public static  String GATHER_TABLESPACE_NAME = "";
	
	public static  String GATHER_TABLESPACE_PATH = "";
	
	public static  String GATHER_TABLE_PASSWORD = "";
}
