package com.platform.entities;

/**
 * 区划码表的一行
 */
public class RegionalismEntity extends EncodedInfoEntity {
}
