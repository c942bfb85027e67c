/*
 * Background loop that polls the GlusterFS helpers for all volumes every ten minutes, builds
 * VolumeEntity objects with their bricks, and reads the folder tree of each mounted volume. Each
 * pass builds fresh lists and then hands them to CacheTreeData, so readers keep the previous
 * snapshot until a whole pass finishes. An exception on one volume leaves that volume out of the
 * pass and the loop moves on to the next. An interrupt during the sleep ends the thread.
 */
package com.platform.utils;

import com.base.CustomException;
import com.platform.entities.Brick;
import com.platform.entities.FolderNode;
import com.platform.entities.VolumeEntity;
import com.platform.glusterfs.ClusterInfo;
import com.platform.glusterfs.GetTreeData;
import com.platform.glusterfs.VolumeInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ThreadVolume extends Thread implements Runnable {

	/**
	 * Because this is static, a path given to any constructor changes the value that getPointPath
	 * returns for every instance.
	 */
	private static String pointPath = "/home";

	private VolumeInfo volumeInfo = new VolumeInfo();
	private ClusterInfo cluster = new ClusterInfo();

	public ThreadVolume() {
	}

	public ThreadVolume(String path) {
		if (path == null || "".equals(path.trim())) {
		} else {
			this.pointPath = path;
		}
	}

	private GetTreeData gfsTree = new GetTreeData();

	@Override
	public void run() {
		super.run();
		for (;;) {
			List<FolderNode> folderlist = new ArrayList<FolderNode>();
			List<VolumeEntity> volumeList=new ArrayList<VolumeEntity>();
			// The keys of this map are treated as the IPs of live nodes when bricks are marked
			// online below.
			Map<String, String> brickStatusMap = cluster.showClusterInfo();
			List<String> volumeNameList = volumeInfo.showAllVolumeName();
			if (volumeNameList != null) {
				for (String volumeName : volumeNameList) {
					try {
						VolumeEntity volume = new VolumeEntity();
						volume.setName(volumeName);
						List<String> path = volumeInfo.getVolumeMountPoint(volumeName);
						// Only the first mount point is kept; a volume with no mount point gets no
						// path and no folder tree.
						if(path !=null && path.size() >0){
							volume.setPath(path.get(0));
						}
						volume.setAllSize(volumeInfo.getVolumeAvailableSize(volumeName).longValue());
						volume.setStatus(volumeInfo.getVolumeStatus(volumeName));
						volume.setUsedSize(volumeInfo.getVolumeUseSize(volumeName).longValue());
						volume.setType(volumeInfo.getVolumeType(volumeName));
						List<String> brickStrs = volumeInfo.getVolumeBricks(volumeName);
						Map<String, Double> usedSize = volumeInfo.getVolumebricksDataSize(volumeName);
						Map<String, Double> availableSize = volumeInfo.getVolumebricksAvailableSize(volumeName);

						List<Brick> brickList = new ArrayList<Brick>();
						for (String brickIpPath : brickStrs) {
							Brick b = new Brick();
							// 数据结构 192.168.5.100:/home/node/a
							String[] ipAndpath = brickIpPath.split(":");
							// Brick strings have the form ip:path, so index 0 holds the IP and
							// index 1 holds the path.
							String brickip = ipAndpath[0];//brick的IP
							String brickpath = ipAndpath[1];//brick的路径
							b.setIp(brickip);
							// A brick is online only when its IP is a key of the cluster map, so a
							// null or empty map marks every brick offline.
							if(brickStatusMap == null || brickStatusMap.size() == 0){
								b.setStatus(false);
							}else{
								if(brickStatusMap.containsKey(brickip)){
									b.setStatus(true);
								}else{
									b.setStatus(false);
								}
							}
							b.setPath(brickpath);
							// The size maps are keyed by the full ip:path string, so a brick
							// missing from them gets a null size.
							b.setAvailableSize(availableSize.get(brickIpPath));
							b.setUsedSize(usedSize.get(brickIpPath));
							brickList.add(b);
						}
						volume.setBrick(brickList);
						
						if(path !=null && path.size() >0){
							FolderNode foldertmp = gfsTree.getDatas(path.get(0));
							folderlist.add(foldertmp);
						}
						volumeList.add(volume);
					} catch (Exception e) {
						// The exception object is created but not thrown, so the loop continues
						// with the next volume.
						new CustomException(Configs.GLOBAL_EXP_CUSTOM,e);
					}
				}
			}
			CacheTreeData.setFolders(folderlist);
			CacheTreeData.setVolumeList(volumeList);
			try {

				// 600000 ms is ten minutes between refresh passes.
				Thread.sleep(600000);
			} catch (InterruptedException e) {
				new CustomException(Configs.GLOBAL_EXP_NOT_CUSTOM,e);
				return;
			}
		}
	}

	public static String getPointPath() {
		return pointPath;
	}

	public static void setPointPath(String pointPath) {
		ThreadVolume.pointPath = pointPath;
	}

}
