/*
 * Queues data-move requests as rows of a move table and manages those rows. moveData turns each
 * selected data entity into a row pointing at a destination under the chosen folder node, skipping
 * data already queued with status "0" or "1", and writes the rows in one batch insert. delete
 * looks up the stored row, removes its destination folder when its status is "3", and drops the
 * row unless its status is "1". The other methods pass rows straight to the DAO.
 */
package com.platform.service.impl;

import com.platform.dao.DataInfoDao;
import com.platform.dao.DataInfoMoveTmpDao;
import com.platform.entities.DataInfoEntity;
import com.platform.entities.DataInfoEntityMoveTmp;
import com.platform.entities.FolderNode;
import com.platform.glusterfs.CheckoutMD5;
import com.platform.glusterfs.CopyData;
import com.platform.glusterfs.RemoveData;
import com.platform.glusterfs.ShowData;
import com.platform.service.IMoveDataService;
import com.platform.utils.DateForm;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;
import org.springframework.stereotype.Service;

@Component
@Service("moveDataService")
public class MoveDataServiceImpl implements IMoveDataService {
	
	@Resource(name="dataInfoDao")
	private DataInfoDao dataInfoDao;
	
	private RemoveData removeservice = new RemoveData();
	CopyData copy = new CopyData();
	CheckoutMD5 check = new CheckoutMD5();
	
	@Resource(name="dataInfoMoveTmpDao")
	private DataInfoMoveTmpDao dataInfoMoveTmpDao;
	
	ShowData show = new ShowData();
	
	@Override
	public boolean moveData(List<DataInfoEntity> data, FolderNode node) throws Exception {
		boolean isSuccess = false;
		String tailPath = "";
		if(data != null){
			// Data paths of stored rows with status "0" or "1" are collected so the same data
			// isn't queued twice.
			List<DataInfoEntityMoveTmp> exist = dataInfoMoveTmpDao.findAll();
			List<String> existIds = new ArrayList<String>();
			if(exist != null){
				for (DataInfoEntityMoveTmp dataInfoEntityMoveTmp : exist) {
					if("0".equals(dataInfoEntityMoveTmp.getCompleteStatus()) || "1".equals(dataInfoEntityMoveTmp.getCompleteStatus()) ){
						if(dataInfoEntityMoveTmp.getDataPath() != null){
							existIds.add(dataInfoEntityMoveTmp.getDataPath());
						}
					}
				}
			}
			// Takes the tail of a data path, anchored at its end: a slash, digits, optional
			// lowercase then uppercase letters, an underscore, digits, a slash, then optional
			// digits and trailing slashes. For "/src/12ab_3/4/" the tail is "/12ab_3/4/".
			Pattern pattern = Pattern.compile("\\/\\d+[a-z]*[A-Z]*_\\d+\\/\\d*\\/*$");
			Pattern pattern2 = Pattern.compile("\\/$");
			String dstPath = node.getPath();
			Matcher matcher2 = pattern2.matcher(dstPath);
			// A single trailing slash is cut so that joining with a tail that starts with "/"
			// gives no double slash. For example, "/mnt/vol/" becomes "/mnt/vol", and with the
			// tail above the destination is "/mnt/vol/12ab_3/4/".
			if(matcher2.find()){
				dstPath = dstPath.substring(0,dstPath.length()-1);
			}
			List<DataInfoEntityMoveTmp> moveList = new ArrayList<DataInfoEntityMoveTmp>();
			for (DataInfoEntity dataInfoEntity : data) {
				if(existIds.contains(dataInfoEntity.getDataPath())){
					continue;
				}
				Matcher matcher = pattern.matcher(dataInfoEntity.getDataPath());
				// A path that doesn't match gets the tail "", so it goes to the destination itself.
				tailPath = "";
				if(matcher.find()){
					tailPath = matcher.group();
				}
				String finalDestPath = dstPath + tailPath;
				Matcher matchertmp2 = pattern2.matcher(finalDestPath);
				if(!matchertmp2.find()){
					finalDestPath += "/";
				}
				DataInfoEntityMoveTmp dataMove = new DataInfoEntityMoveTmp();
				dataMove.setSystemCode(dataInfoEntity.getSystemCode());
				dataMove.setRegionalismCode(dataInfoEntity.getRegionalismCode());
				dataMove.setDstPath(finalDestPath);//目标目录
				dataMove.setLastTime(DateForm.date2StringBysecond(new Date()));
				dataMove.setFkid(dataInfoEntity.getId());
				dataMove.setVolumePath(node.getName());
				moveList.add(dataMove);
			}
			// Only a non-empty batch is inserted, so the result is true just when at least one new
			// row was queued. Null data, or data that is all already queued, gives false.
			if(moveList.size() > 0){
				dataInfoMoveTmpDao.insertBatch(moveList);
				isSuccess = true;
			}
		}
		return isSuccess;
	}

	@Override
	public List<DataInfoEntityMoveTmp> findAll() throws Exception {
		List<DataInfoEntityMoveTmp> result = new ArrayList<DataInfoEntityMoveTmp>();
		try {
			result = dataInfoMoveTmpDao.findAll();
		} catch (Exception e) {
			System.err.println(e);
			throw e;
		}
		return result;
	}
	@Override
	public int delete(DataInfoEntityMoveTmp dataMove) throws Exception {
		List<DataInfoEntityMoveTmp> list = dataInfoMoveTmpDao.findAll();
		if(list != null){
			for (DataInfoEntityMoveTmp dataInfoEntityMoveTmp : list) {
				// The passed entity is swapped for the stored row with the same id, so the status
				// and destination checked below come from the table. With no match, the caller's
				// entity is used.
				if(dataMove.getId() == dataInfoEntityMoveTmp.getId()){
					dataMove = dataInfoEntityMoveTmp;
					break;
				}
			}
		}
		if("3".equals(dataMove.getCompleteStatus())){
			removeservice.deleteFolder(dataMove.getDstPath());
		}
		
		int result = 0;
		if(!"1".equals(dataMove.getCompleteStatus())){
			result = dataInfoMoveTmpDao.remove(dataMove.getId());
		}

		return result;
	}
	
	/**
	 * save always returns 0, whatever the DAO does.
	 */
	@Override
	public int save(DataInfoEntityMoveTmp data) throws Exception {
		dataInfoMoveTmpDao.save(data);
		return 0;
	}

	@Override
	public int insertBatch(List<DataInfoEntityMoveTmp> list) throws Exception {
		dataInfoMoveTmpDao.insertBatch(list);
		// The count is the size of the passed list, not a value from the DAO.
		return list.size();
	}

	@Override
	public int update(DataInfoEntityMoveTmp data) throws Exception {
		int result = dataInfoMoveTmpDao.update(data);
		return result;
	}

}
