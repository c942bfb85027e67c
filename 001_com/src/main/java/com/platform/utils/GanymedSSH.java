/*
 * Runs one command per call on a remote host with the Ganymed SSH-2 library: it opens a new
 * connection, logs in with a password, opens one session and reads stdout line by line. Every
 * failure returns an empty list, so callers treat an empty result as failure.
 */
package com.platform.utils;

import ch.ethz.ssh2.ChannelCondition;
import ch.ethz.ssh2.Connection;
import ch.ethz.ssh2.Session;
import ch.ethz.ssh2.StreamGobbler;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * 通过 SSH 在远程主机上执行命令
 */
public class GanymedSSH {

	public static Logger log = Logger.getLogger(GanymedSSH.class);

	/**
	 * 执行命令并等待结束, 返回标准输出的各行; 没有输出或连接失败时为空列表
	 */
	public List<String> execCmdWait(String host, String user, String password, int port, String command) {
		List<String> lines = new ArrayList<String>();
		Connection conn = new Connection(host, port);
		try {
			conn.connect();
			if (!conn.authenticateWithPassword(user, password)) {
				log.error("SSH authentication failed: " + user + "@" + host);
				return lines;
			}
			Session session = conn.openSession();
			session.execCommand(command);
			// StreamGobbler drains stderr in its own thread, so a command that writes much to
			// stderr does not stall once the channel window fills.
			new StreamGobbler(session.getStderr());
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					new StreamGobbler(session.getStdout()), StandardCharsets.UTF_8));
			String line;
			// Reading ends when the remote side closes stdout, normally when the command ends.
			while ((line = reader.readLine()) != null) {
				lines.add(line);
			}
			// Waits up to 10 seconds for the exit status but never examines it; callers judge
			// success from the output, for example an echoed "$?".
			session.waitForCondition(ChannelCondition.EXIT_STATUS, 10000);
			session.close();
		} catch (IOException e) {
			log.error("SSH command failed on " + host + ": " + command, e);
		} finally {
			// Closes the connection on every path, including the early return after a failed
			// login.
			conn.close();
		}
		return lines;
	}
}
