/*
 * Reads the GlusterFS peer pool over SSH as a map from host name to state, and gets the local host
 * name in the same command.
 */
package com.platform.glusterfs;

import com.platform.utils.Constant;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * 集群的节点及其状态
 */
public class ClusterInfo {
	public static Logger log = Logger.getLogger(ClusterInfo.class);

	/**
	 * 节点名 -> 状态 (如 Connected); 本节点以主机名为键, 与 brick 中的主机名一致. 无法读取时为 null
	 */
	public Map<String, String> showClusterInfo() {
		List<String> lines = Constant.ganymedSSH.execCmdWait(Constant.hostIp, Constant.rootUser, Constant.rootPasswd,
				Constant.port, "hostname; gluster pool list");
		// The first output line is the hostname and the second must be the pool list header.
		// Anything else, including the empty list from a failed SSH call, counts as failure.
		if (lines.size() < 2 || !lines.get(1).startsWith("UUID")) {
			log.error("1001 gluster pool list failed: " + lines);
			return null;
		}
		Map<String, String> nodes = new HashMap<String, String>();
		for (String line : lines.subList(2, lines.size())) {
			String[] fields = line.trim().split("\\s+");
			if (fields.length >= 3) {
				// The local node is listed as localhost and is renamed to the hostname, so that
				// with hostname node1 a localhost row in state Connected yields node1 ->
				// Connected.
				nodes.put("localhost".equals(fields[1]) ? lines.get(0).trim() : fields[1], fields[2]);
			}
		}
		return nodes;
	}
}
