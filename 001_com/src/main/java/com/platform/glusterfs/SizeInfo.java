/*
 * Totals disk sizes for all volumes by running df on one remote host over SSH, once per volume
 * name, and summing one column of the first matching line. Both public methods fetch names from
 * the VolumeInfo field, return -1 when that fails and 0 when there are none, and otherwise add one
 * parsed number per volume.
 */
package com.platform.glusterfs;

import com.platform.utils.Constant;

import java.util.List;

import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;

public class SizeInfo {
	public static Logger log = Logger.getLogger(ClusterInfo.class); 
	VolumeInfo volumeInfo = new VolumeInfo();
	
	/**
	 * Sums the total size column of df for every volume.
	 * Returns -1 if the volume names could not be read.
	 */
	public long showAllSize(){
		
		log.info("get AllSize ");
		List<String> volumeNames = this.volumeInfo.showAllVolumeName();
		List<String> reStrings = null;
		long size = 0;
		String command = "";
		if(volumeNames==null){
			log.error("1201 showAllVolumeName error");
			return -1;			
		}else if (volumeNames.size()==0){
			log.error("1202 It is not exist any volume");
			return 0;		
		}else{

			for(String volumeName:volumeNames){
				// awk prints column 2 of the df output, the total size in df's default units, and
				// only the first returned line is parsed.
				command =  "df |grep  "+volumeName+"|awk  '{print $2}'";
				
				reStrings = Constant.ganymedSSH.execCmdWait(Constant.hostIp, Constant.rootUser, Constant.rootPasswd, Constant.port, command);
				if(reStrings.isEmpty()){
					log.error("1203 The brick is unmount");
				}else{
					// For example, outputs 1024 and 2048 for two volumes give 3072.
					size = size + Long.parseLong(reStrings.get(0));
				}	
				
			}			
		}	
		
		return size;
	}

	/**
	 * Sums the used size column of df for every volume.
	 * Returns -1 if the volume names could not be read.
	 */
	public long showUseSize(){
		log.info("get UseSize ");
		List<String> volumeNames = this.volumeInfo.showAllVolumeName();
		List<String> reStrings = null;
		long size = 0;
		String command = "";
		if(volumeNames==null){
			log.error("1201 showAllVolumeName error");
			return -1;
		}else if (volumeNames.size()==0){
			log.error("1202 It is not exist any volume");
			return 0;
		}else{
			
			for(String volumeName:volumeNames){
				// Column 3 is df's used column, otherwise the same as showAllSize.
				command =  "df |grep  "+volumeName+"|awk  '{print $3}'";
				
				reStrings = Constant.ganymedSSH.execCmdWait(Constant.hostIp, Constant.rootUser, Constant.rootPasswd, Constant.port, command);
				if(reStrings.isEmpty()){
					log.error("1202 The brick is unmount");
				}else{
					size = size + Long.parseLong(reStrings.get(0));
				}	
				
			}			
		}	
		
		return size;
	}
	
	public static void main(String args[]){
		// Loads the logging setup from the working directory before either call logs.
		PropertyConfigurator.configure("log4j.properties"); 
		
		System.out.println(new SizeInfo().showAllSize());
		System.out.println(new SizeInfo().showUseSize());
	}  

}
