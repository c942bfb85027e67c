/*
 * Static SSH settings for the GlusterFS host, filled once when the class is first used and passed
 * by every glusterfs class to the shared execCmdWait.
 */
package com.platform.utils;

import java.util.Properties;

/**
 * GlusterFS 主机的 SSH 连接参数, 取自配置文件
 */
public class Constant {

	public static GanymedSSH ganymedSSH = new GanymedSSH();

	public static String hostIp;

	public static String rootUser;

	public static String rootPasswd;

	public static int port;

	static {
		// web 应用中用 ConfigsLoader 已读的配置, 否则从工作目录(001_com)读取
		ConfigPropertyReader reader = new ConfigsLoader().getcReader();
		// Without a loaded configuration, the file at Configs.CONFIG_LOCALTION is read relative to
		// the working directory.
		if (reader == null) {
			reader = ConfigPropertyReader.Builder(Configs.CONFIG_LOCALTION);
		}
		Properties properties = reader.getProperties();
		hostIp = properties.getProperty("gfs-host-ip");
		rootUser = properties.getProperty("gfs-root-user");
		rootPasswd = properties.getProperty("gfs-root-passwd");
		// The port defaults to 22 when the key is absent. A non-numeric value throws inside the
		// static initializer, and the class then fails to initialize.
		port = Integer.parseInt(properties.getProperty("gfs-ssh-port", "22"));
	}
}
