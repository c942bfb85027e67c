package com.platform.entities;

/**
 * 系统码表的一行
 */
public class SystemEntity extends EncodedInfoEntity {
}
