/*
 * Answers volume and folder requests by handing them to helper objects it creates itself: a
 * path-to-tree lookup, folder copy, folder removal and volume info queries. Volume views are built
 * by giving each volume entity the child nodes of the folder tree at its mount path, found through
 * getFolder. Copy and delete pass paths straight through and return the helpers' int status.
 */
package com.platform.service.impl;

import com.platform.entities.FolderNode;
import com.platform.entities.VolumeEntity;
import com.platform.glusterfs.CopyData;
import com.platform.glusterfs.RemoveData;
import com.platform.glusterfs.VolumeInfo;
import com.platform.service.IGfsService;
import com.platform.utils.CacheTreeData;
import com.platform.utils.getTreeDataByPath;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Service;

@Service("gfsService")
public class GfsServiceImpl implements IGfsService {

	private getTreeDataByPath getFolder = new getTreeDataByPath();
	private CopyData copydata = new CopyData();
	private VolumeInfo volumeInfo = new VolumeInfo();
	private RemoveData removeData = new RemoveData();
	@Override
	public FolderNode getFolder(String path) {
		FolderNode result = getFolder.findByPath(path);
		return result;
	}

	@Override
	public int copyFolder(List<String> srcFolders, String dstFolder, String name) throws Exception {
		int status = 0;
		if(srcFolders != null){
			// The first failure stays the result, even if a later copy succeeds.
			for (String string : srcFolders) {
				int one = copydata.copyFolderFilesAnyway(string, dstFolder, name);
				if (status != -1) status = one;
			}
			return status;
		} else{
			return status;
		}
	}
	@Override
	public List<VolumeEntity> getAllVolumes() throws Exception {
		List<VolumeEntity> volumeList = CacheTreeData.getVolumeList();
		if(volumeList == null){
			return new ArrayList<VolumeEntity>();
		}
		// Each entity with a path gets a fresh folder list holding the top-level children of its
		// tree, which stays empty if no tree or no children are found. Entities with a null path
		// are left as they are.
		for (VolumeEntity volume : volumeList) {
			if(volume.getPath() != null){
				List<FolderNode> list = new ArrayList<FolderNode>();
				FolderNode currNode = getFolder(volume.getPath());
				if(currNode != null){
					if(currNode.getChildNodes() != null)list.addAll(currNode.getChildNodes());
				}
				volume.setFolder(list);
			}
		}
		return volumeList;
	}

	@Override
	public VolumeEntity getOneVolume(String volumeName) throws Exception {
		VolumeEntity volume = new VolumeEntity();
		volume.setName(volumeName);
		// Only the first mount point is used. With none, the path stays unset and no folder list
		// is set.
		List<String> path = volumeInfo.getVolumeMountPoint(volumeName);
		if(path != null && path.size() > 0){
			volume.setPath(path.get(0));
		}
		volume.setAllSize(volumeInfo.getVolumeAvailableSize(volumeName).longValue());
		volume.setUsedSize(volumeInfo.getVolumeUseSize(volumeName).longValue());
		if(volume.getPath() != null){
			List<FolderNode> list = new ArrayList<FolderNode>();
			if(path != null && path.size() > 0){
				FolderNode currNode = getFolder(path.get(0));
				if(currNode != null){
					if(currNode.getChildNodes() != null)list.addAll(currNode.getChildNodes());
				}
			}
			volume.setFolder(list);
		}
		return volume;
	}
	@Override
	public int moveData(String volumeName, String srcPath, String dstPath) throws Exception {
		// volumeName is not used, and the copy always gets the name "app".
		int result = copydata.copyFolderFilesAnyway(srcPath,  dstPath,  "app");
		return result;
	}

	@Override
	public int deleteData(String fileId, String path) throws Exception {
		// For fileId "7" and path "/mnt/a" the folder removed is "/mnt/a/7".
		return removeData.deleteFolder(path + "/" + fileId);
	}

}
