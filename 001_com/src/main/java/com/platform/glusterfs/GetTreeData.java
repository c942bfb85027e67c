/*
 * Builds a FolderNode tree of every directory under a path from one sorted find over SSH, linking
 * each directory to its parent through a map keyed by full path.
 */
package com.platform.glusterfs;

import com.platform.entities.FolderNode;
import com.platform.utils.Constant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 目录树
 */
public class GetTreeData {

	/**
	 * path 下的目录树, path 不存在时为 null
	 */
	public FolderNode getDatas(String path) {
		// Drops one trailing slash but keeps "/", so the root key matches the paths that find
		// prints.
		String root = path.length() > 1 && path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
		List<String> dirs = Constant.ganymedSSH.execCmdWait(Constant.hostIp, Constant.rootUser, Constant.rootPasswd,
				Constant.port, "find '" + root + "' -type d 2>/dev/null | sort");
		Map<String, FolderNode> nodes = new HashMap<String, FolderNode>();
		for (String dir : dirs) {
			FolderNode node = new FolderNode();
			node.setPath(dir);
			node.setName(dir.substring(dir.lastIndexOf('/') + 1));
			node.setChildNodes(new ArrayList<FolderNode>());
			nodes.put(dir, node);
			// The parent key is the text before the last slash, so /mnt/gv0/a looks up /mnt/gv0.
			FolderNode parent = nodes.get(dir.substring(0, Math.max(dir.lastIndexOf('/'), 0)));
			if (parent != null && !dir.equals(root)) {
				parent.getChildNodes().add(node);
			}
		}
		// Null when find printed nothing, as for a missing path or a failed SSH call.
		return nodes.get(root);
	}
}
