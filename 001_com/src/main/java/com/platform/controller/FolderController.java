/*
 * Endpoints that read and copy folders and look up a single volume through the injected storage
 * service. Each one binds plain request parameters by name and returns the service result as the
 * response body.
 */
package com.platform.controller;

import com.base.BaseController;
import com.platform.entities.VolumeEntity;
import com.platform.service.IGfsService;

import java.util.Arrays;

import javax.annotation.Resource;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("")
@ResponseBody
public class FolderController extends BaseController{

	@Resource(name = "gfsService")
	private IGfsService gfsService;

	@RequestMapping(value = "/getAllSubPathByPath", method = RequestMethod.POST)
	public Object getAllSubPathByPath(String path) throws Exception {
		System.out.println(path);
		Object result = null;
		if (path != null && !"".equals(path)) {
			System.out.println(path);
			result = gfsService.getFolder(path);
		}
		return result;
	}
	
	@RequestMapping("/copyFolder")
	public Object copyFolder(String srcpath,String dstPath,String name) throws Exception {
		// The single source path is wrapped in a list for the service. A result of exactly 1 gives
		// "right", and any other value gives "err".
		int result=gfsService.copyFolder(Arrays.asList(srcpath), dstPath, name);
		System.out.println(srcpath);
		System.out.println(dstPath);
		Object obj = "right";
		if(1!=result){
			obj = "err";
		}
		return obj;
	}
	
	@RequestMapping(value = "/volume/findByName", method = RequestMethod.POST)
	public Object getVolumByName(String volumeName) throws Exception {
		VolumeEntity result = gfsService.getOneVolume(volumeName);
		return result;
	}
	
}
