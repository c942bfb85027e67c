/*
 * Spring MVC controller with test endpoints: two return JSON bodies through @ResponseBody, one
 * prints an encode-info lookup, and one does nothing.
 */
package com.platform.test;

import com.platform.entities.EncodedInfoEntity;
import com.platform.service.EncodeInfoService;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
public class TestController {

	@Resource(name = "encodeInfoService")
	private EncodeInfoService eis;

	/**
	 * Allows the service to be set without container injection.
	 */
	public void setEis(EncodeInfoService eis) {
		this.eis = eis;
	}

	/**
	 * 加上@ResponseBody 注解，会将对象转成json 如果是string 则直接返回string
	 * 
	 * @param name
	 * @param res
	 * @return
	 */
	@RequestMapping("/hello")
	@ResponseBody
	public List<EncodedInfoEntity> hello(String name, HttpServletResponse res) {
		System.out.println(name);
		// Returns every entry of the system_info table through the encode service; the name
		// parameter is only printed.
		return eis.getAllEncodeInfo("system_info");
	}

	@RequestMapping("/json")
	@ResponseBody
	public List<User> getJson(HttpServletRequest req, HttpServletResponse res) {
		// Fixed sample data, built the same way whatever the request holds.
		List<User> list = new ArrayList<User>();
		list.add(new User("lisi", 1, "男"));
		list.add(new User("zhansan", 2, "男"));
		return list;
	}

	@RequestMapping("log")
	public void testLog(HttpServletResponse res) {
		System.out.println(eis.getEncodeNameByCode("1", "system_info"));
	}

	/**
	 * Mapped but empty, so nothing is written to the response.
	 */
	@RequestMapping("/data111.json")
	public void test(String name, HttpServletResponse res) {
	}
}
