/*
 * Runs at web application startup: it reads config.properties, copies its values into the static
 * fields of Configs, and then starts the background ThreadVolume refresher. The servlet container
 * calls contextInitialized, which resolves the file's real path and builds the shared static
 * cReader before it calls init. Because init reads cReader, it must not run before a reader is
 * set. Shutdown only writes a log line.
 */
package com.platform.utils;

import java.util.Properties;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

public class ConfigsLoader implements ServletContextListener {

	private static ConfigPropertyReader cReader=null;
	
	@Override
	public void contextDestroyed(ServletContextEvent sEvent) {

		Configs.CONSOLE_LOGGER.info("系统停止..");
	}

	@Override
	public void contextInitialized(ServletContextEvent sEvent) {

		Configs.CONSOLE_LOGGER.info("系统初始化..");
		
		// getRealPath resolves the path against the deployed web application directory, not the
		// process working directory.
		String contextPath=sEvent.getServletContext().getRealPath("/WEB-INF/config/config.properties");
		
		cReader=ConfigPropertyReader.Builder(contextPath);
		
		ConfigsLoader.init();
		
		// The empty argument keeps ThreadVolume's default point path, because its constructor
		// ignores blank input.
		new ThreadVolume("").start(); 
	}

	
	/**
	 * Every listed key is read unconditionally, so a key missing from the file sets the matching
	 * Configs field to null and replaces its default.
	 */
	public static void init(){
		
		Properties properties = cReader.getProperties();

		Configs.KUBE_MASTER_URL = properties.getProperty("kubeMasterUrl");
		
		Configs.COLLECT_USER_NAME = properties.getProperty("collect-user-name");
		
		Configs.COLLECT_PASSWORD = properties.getProperty("collect-password");
		
		Configs.COLLECT_SERVICE_NAME = properties.getProperty("collect-service-name");
		
		Configs.GATHER_USER_NAME = properties.getProperty("gather-user-name");
		
		Configs.GATHER_USER_PASSWORD = properties.getProperty("gather-user-password");
		
		Configs.GATHER_PORT = properties.getProperty("gather-port");
		
		Configs.GATHER_SERVICE_NAME = properties.getProperty("gather-service-name");
		
		Configs.TABLE_SUFFIX = properties.getProperty("table-suffix");
		
		Configs.EXTRACT_LOG_LOCALTION = properties.getProperty("extract-log-localtion");
		
		Configs.GATHER_TABLESPACE_NAME = properties.getProperty("gather-tablespace-name");

		Configs.GATHER_TABLESPACE_PATH = properties.getProperty("gather-tablespace-path");
		
		Configs.GATHER_TABLE_PASSWORD = properties.getProperty("gather-table-user-password");
		
	}

	public ConfigPropertyReader getcReader() {
		return cReader;
	}

	/**
	 * Although this is an instance method, it writes the static reader, so it changes what every
	 * later init call reads.
	 */
	public void setcReader(ConfigPropertyReader cReader) {
		ConfigsLoader.cReader = cReader;
	}
	
}
