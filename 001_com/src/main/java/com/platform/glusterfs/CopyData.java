/*
 * Copies directories on the GlusterFS host over SSH and judges success by the shell status that
 * each command echoes as its last output line.
 */
package com.platform.glusterfs;

import com.platform.utils.Constant;

import java.util.List;

/**
 * 复制目录
 */
public class CopyData {

	private List<String> exec(String command) {
		return Constant.ganymedSSH.execCmdWait(Constant.hostIp, Constant.rootUser, Constant.rootPasswd, Constant.port,
				command);
	}

	/**
	 * 开始将目录 src 复制到目录 dst 之下, 不等待复制结束; 成功开始时为 1
	 */
	public int copyFolder(String src, String dst) {
		// The && chain stops at the first failing step, so status 0 means dst was made, src is a
		// directory and cp has started. cp -r places src inside dst as a subdirectory.
		List<String> lines = exec("mkdir -p '" + dst + "' && [ -d '" + src + "' ] && (nohup cp -r '" + src + "' '"
				+ dst + "' >/dev/null 2>&1 &) ; echo $?");
		return "0".equals(last(lines)) ? 1 : -1;
	}

	/**
	 * 将目录 src 中的内容复制到 dst/name 中, 已有的文件被覆盖; 成功时为 1
	 */
	public int copyFolderFilesAnyway(String src, String dst, String name) {
		String target = dst + "/" + name;
		// "src/." copies the contents, hidden files included, rather than src itself, and -f
		// overwrites existing files.
		List<String> lines = exec("[ -d '" + src + "' ] && mkdir -p '" + target + "' && cp -rf '" + src + "'/. '"
				+ target + "' ; echo $?");
		return "0".equals(last(lines)) ? 1 : -1;
	}

	private static String last(List<String> lines) {
		// Null when the SSH call gave no output, which the callers turn into -1.
		return lines.isEmpty() ? null : lines.get(lines.size() - 1).trim();
	}
}
