/*
 * String error codes that callers pass to CustomException, which looks them up in the resource
 * properties.
 */
package com.base;

public class Custom4exception {
	public static final String threadVolume_class_Except = "3001001001";
	public static final String threadVolume_Thread_Except = "3001001002";
	public static final String threadVolume_Oracle_Except = "3002001002";
}
