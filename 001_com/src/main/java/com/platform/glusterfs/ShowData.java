/*
 * Adds up the byte sizes of all regular files under a path on the GlusterFS host, using find and
 * awk over SSH.
 */
package com.platform.glusterfs;

import com.platform.utils.Constant;

import java.util.List;

/**
 * 目录的信息
 */
public class ShowData {

	/**
	 * 目录下所有文件的字节数之和, 路径不存在时为 -1
	 */
	public long getFolderSize(String path) {
		// "s+0" prints 0 for a tree with no files instead of an empty line. A failed SSH call
		// gives no lines and so also -1.
		List<String> lines = Constant.ganymedSSH.execCmdWait(Constant.hostIp, Constant.rootUser, Constant.rootPasswd,
				Constant.port, "if [ -e '" + path + "' ]; then find '" + path
						+ "' -type f -printf '%s\\n' | awk '{s+=$1} END {print s+0}'; else echo -1; fi");
		return lines.isEmpty() ? -1 : Long.parseLong(lines.get(0).trim());
	}
}
