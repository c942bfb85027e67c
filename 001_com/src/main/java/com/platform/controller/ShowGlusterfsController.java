/*
 * Returns cluster peer status as a map serialized to the response body.
 */
package com.platform.controller;

import com.platform.glusterfs.ClusterInfo;

import java.util.Map;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@ResponseBody
public class ShowGlusterfsController {
	/**
	 * Builds a new ClusterInfo on each request and returns the map from showClusterInfo unchanged.
	 */
	@RequestMapping("/showPeerStatus")
	public Map<String,String> showPeerStatus(){
		Map<String,String> peer_status = new ClusterInfo().showClusterInfo();
		return peer_status;
	}

}
