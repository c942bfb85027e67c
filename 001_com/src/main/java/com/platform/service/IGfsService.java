package com.platform.service;

import com.platform.entities.FolderNode;
import com.platform.entities.VolumeEntity;

import java.util.List;

/**
 * In moveData and deleteData, fileId is the name of a file or folder inside the given path, not a
 * full path. copyFolder takes several ids in one call.
 */
public interface IGfsService {
	
	/***
	 * 查找目录下的文件
	 * @param path 文件路径
	 */
	public FolderNode getFolder(String path) throws Exception;
	
	
	/***
	 * 根据数据ID、源路径、目标路径复制数据
	 * @param fileId 数据ID集合
	 * @param srcPath  源路径
	 * @param desPath  目标路径
	 */
	public int copyFolder(List<String > fileId,String srcPath, String desPath)throws Exception; 
	
	
	
	/***
	 * 获取所有卷列表
	 * @return
	 * @throws Exception
	 */
	public List<VolumeEntity> getAllVolumes() throws Exception;
	
	
	
	/***
	 * 根据卷名获取卷信息
	 * @param volumeName 卷名
	 * @return 卷信息
	 * @throws Exception
	 */
	public VolumeEntity getOneVolume(String volumeName)throws Exception;
	
	
	
	
	/***
	 * 移动某个目录下的文件或者文件夹
	 * @param fileId 文件或文件夹名称
	 * @param oldPath 原始路径
	 * @param newPath 目标路径
	 * @return
	 * @throws Exception
	 */
	public int moveData(String fileId,String oldPath,String newPath)throws Exception;
	
	
	/**
	 * 删除目录下的文件或者文件夹
	 * @param fileId 文件或文件夹名称
	 * @param path 路径
	 * @return
	 * @throws Exception
	 */
	public int deleteData(String fileId, String path) throws Exception;


}
