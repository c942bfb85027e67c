package com.platform.entities;

/**
 * SimplePropertyReader 所持的配置参数
 */
public class SimpleConfigParamsBean {
}
