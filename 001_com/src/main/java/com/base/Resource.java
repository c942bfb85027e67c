/*
 * Loads the classpath UTF-8 message properties once and returns the same shared Properties object
 * to every caller.
 */
package com.base;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

/**
 * i18n 资源: 异常代码对应的信息
 */
public class Resource {

	private static Properties properties;

	public static synchronized Properties getProperties() {
		if (properties == null) {
			properties = new Properties();
			try (InputStream in = Resource.class.getResourceAsStream(Constant.I18N_PROPERTIES_FIEL_PATH)) {
				properties.load(new InputStreamReader(in, "UTF-8"));
			} catch (IOException e) {
				// After a failed load, the empty or partly filled object stays cached and is never
				// reloaded.
				e.printStackTrace();
			}
		}
		return properties;
	}
}
