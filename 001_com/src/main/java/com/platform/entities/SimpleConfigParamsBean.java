package com.platform.entities;

/**
 * 配置参数的载体, 由 Spring 以 simpeConfig 注入 SimplePropertyReader
 */
public class SimpleConfigParamsBean {
}
