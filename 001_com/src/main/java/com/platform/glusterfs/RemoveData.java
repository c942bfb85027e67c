/*
 * Deletes a directory tree on the GlusterFS host with rm -rf over SSH and returns 1 whatever the
 * command's outcome.
 */
package com.platform.glusterfs;

import com.platform.utils.Constant;

/**
 * 删除目录
 */
public class RemoveData {

	public int deleteFolder(String path) {
		Constant.ganymedSSH.execCmdWait(Constant.hostIp, Constant.rootUser, Constant.rootPasswd, Constant.port,
				"rm -rf '" + path + "'");
		return 1;
	}
}
