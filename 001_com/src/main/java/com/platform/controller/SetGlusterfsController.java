/*
 * Controller with one /tes endpoint that returns a view name.
 */
package com.platform.controller;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller
public class SetGlusterfsController {
	@RequestMapping("/tes")
	public Object defaultHandler(HttpServletRequest req,HttpServletResponse res)  {
		try{
			System.out.println("fsdfds");
			return "listAll";
		}catch (Exception e) {
			e.printStackTrace();
		}
		return "result";	
	}
}
