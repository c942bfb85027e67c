/*
 * Static holder for the volume list and directory trees that threads share. volatile makes a list
 * set by one thread visible to readers in others, but the lists themselves are shared, not copied.
 */
package com.platform.utils;

import com.platform.entities.FolderNode;
import com.platform.entities.VolumeEntity;

import java.util.List;

/**
 * ThreadVolume 缓存的卷列表与目录树
 */
public class CacheTreeData {

	private static volatile List<FolderNode> folders;

	private static volatile List<VolumeEntity> volumeList;

	public static List<FolderNode> getFolders() {
		return folders;
	}

	public static void setFolders(List<FolderNode> folders) {
		CacheTreeData.folders = folders;
	}

	public static List<VolumeEntity> getVolumeList() {
		return volumeList;
	}

	public static void setVolumeList(List<VolumeEntity> volumeList) {
		CacheTreeData.volumeList = volumeList;
	}
}
