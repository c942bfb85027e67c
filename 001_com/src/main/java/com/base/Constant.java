/*
 * Shared constants: a resource path, a writer thread's sleep interval in milliseconds, and a cap
 * on how many objects CustomException logs.
 */
package com.base;

public class Constant {
	/** i18n 资源文件路径*/
	public static String I18N_PROPERTIES_FIEL_PATH = "/com/base/i18n.properties";
	/** WriteFileThread中的while中sleep的时间*/
	public static final long THREAD_SLEEP_WRITEFILETHREAD = 3*1000;
	/**CustomException的日志中Object[]最多展示的个数*/
	public static final int CustomException_log_object_size = 10;
}
