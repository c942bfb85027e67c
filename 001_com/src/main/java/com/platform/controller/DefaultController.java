/*
 * Serves the index view at the site root, plus a /test endpoint that prints the extraction log
 * location and returns an empty model as the body.
 */
package com.platform.controller;

import com.platform.utils.Configs;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.servlet.ModelAndView;

@Controller
public class DefaultController {
	
	/**
	 * Returns the view name "index" for the view resolver to render.
	 */
	@RequestMapping("/")
	public ModelAndView defaultHandler(HttpServletRequest req,HttpServletResponse res) {
		System.out.println("index");
		return new ModelAndView("index");
	}
	
	@RequestMapping("/test")
	@ResponseBody
	public ModelMap test(HttpServletRequest req,HttpServletResponse res){
		System.out.println(Configs.EXTRACT_LOG_LOCALTION);
		return new ModelMap();
	}
}
