/*
 * Searches the cached directory trees depth first for the node whose path matches. Paths are
 * compared with one trailing slash removed, so "/mnt/gv0/" finds "/mnt/gv0".
 */
package com.platform.utils;

import com.platform.entities.FolderNode;

import java.util.List;

/**
 * 在缓存的目录树中按路径查找节点
 */
public class getTreeDataByPath {

	public FolderNode findByPath(String path) {
		return find(CacheTreeData.getFolders(), trim(path));
	}

	private FolderNode find(List<FolderNode> nodes, String path) {
		// Null before the cache is filled, and for a node without children.
		if (nodes == null) {
			return null;
		}
		for (FolderNode node : nodes) {
			if (node == null) {
				continue;
			}
			if (path.equals(trim(node.getPath()))) {
				return node;
			}
			FolderNode found = find(node.getChildNodes(), path);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	private static String trim(String path) {
		// Keeps "/" as it is, since removing its slash would leave an empty path.
		return path.length() > 1 && path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
	}
}
