/*
 * Loads a UTF-8 properties file from a filesystem path into a new reader. A missing or unreadable
 * file is logged and yields a reader with empty properties instead of an exception.
 */
package com.platform.utils;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

/**
 * 读取配置文件
 */
public class ConfigPropertyReader {

	private Properties properties = new Properties();

	public static ConfigPropertyReader Builder(String path) {
		ConfigPropertyReader reader = new ConfigPropertyReader();
		try (InputStream in = new FileInputStream(path)) {
			reader.properties.load(new InputStreamReader(in, "UTF-8"));
		} catch (IOException e) {
			Configs.CONSOLE_LOGGER.error("读取配置文件失败: " + path, e);
		}
		return reader;
	}

	public Properties getProperties() {
		return properties;
	}
}
