/*
 * Defines string keys that name the cloud storage and SMS configuration entries, each value
 * matching its constant's name.
 */
package com.platform.utils;

public class ConfigConstant {

    /**
     * 云存储配置KEY
     */
    public final static String CLOUD_STORAGE_CONFIG_KEY = "CLOUD_STORAGE_CONFIG_KEY";

    /**
     * 短信配置信息
     */
    public final static String SMS_CONFIG_KEY = "SMS_CONFIG_KEY";
}
