/*
 * Holds the configuration bean that Spring injects under the qualifier "simpeConfig" and hands it
 * out through a getter; the setter lets callers supply it without injection.
 */
package com.platform.service;

import com.platform.entities.SimpleConfigParamsBean;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;

/**
 * 可用来代替读取配置文件,使方便的获取配置文件的读取
 */
public class SimplePropertyReader {

	@Autowired
	@Qualifier("simpeConfig")
	private SimpleConfigParamsBean configParamsBean;

	public void setConfigParamsBean(SimpleConfigParamsBean configParamsBean) {
		this.configParamsBean = configParamsBean;
	}

	public SimpleConfigParamsBean getConfigParamsBean() {
		return configParamsBean;
	}
}
