/*
 * Compares two directory trees on the GlusterFS host over SSH by listing every file's MD5 sum with
 * its relative path and comparing the two lists.
 */
package com.platform.glusterfs;

import com.platform.utils.Constant;

import java.util.List;

/**
 * 校验两个目录的文件
 */
public class CheckoutMD5 {

	private List<String> md5List(String path) {
		// cd makes the paths relative, so the same files under different roots give equal lines,
		// and sort -k 2 fixes their order. A missing directory makes cd fail and gives no lines.
		return Constant.ganymedSSH.execCmdWait(Constant.hostIp, Constant.rootUser, Constant.rootPasswd, Constant.port,
				"cd '" + path + "' && find . -type f -exec md5sum {} + | sort -k 2");
	}

	/**
	 * 两个目录下的文件相对路径与 MD5 都相同时为 1, 否则为 0; 目录不存在或为空时为 -1
	 */
	public int checkoutMD5Folder(String src, String dst) {
		List<String> srcList = md5List(src);
		if (srcList.isEmpty()) {
			return -1;
		}
		return srcList.equals(md5List(dst)) ? 1 : 0;
	}
}
