package com.platform.test;

import com.platform.entities.FolderNode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

// 层级树展示目录
public class FolderReader {

	/**
	 * Walks the tree recursively. A path that does not exist adds no child, and only non-null
	 * child results are collected. A directory that cannot be read gets no children.
	 */
	public static FolderNode reader(String path) {
		FolderNode folderNode = null;
		File file = new File(path);
		if (file.exists()) {
			List<FolderNode> childrens = new ArrayList<FolderNode>();
			folderNode = new FolderNode();
			folderNode.setName(file.getName());
			folderNode.setPath(file.getAbsolutePath());
			folderNode.setChildNodes(childrens);

			if (file.isDirectory()) {// 是目录
				File[] files = file.listFiles();

				for (int i = 0; files != null && i < files.length; i++) {
					FolderNode children = reader(files[i].getAbsolutePath());
					if (children != null) {
						childrens.add(children);
					}
				}
			}
		}
		return folderNode;
	}

	public static void main(String[] args) {
		FolderReader fr = new FolderReader();
		fr.reader("D:/bootstrap");
	}
}
