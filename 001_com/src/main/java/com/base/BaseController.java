/*
 * Turns any exception thrown by a subclass controller into an HTTP 500 response. Spring calls exp
 * because it is marked as the exception handler. A CustomException becomes a JSON body holding its
 * code and message. Any other exception is logged with its stack trace and gets a 500 with an
 * empty body.
 */
package com.base;

import com.platform.utils.Configs;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.ResponseBody;

public class BaseController {
    public static Logger log = Logger.getRootLogger();
    @SuppressWarnings("unchecked")
    @ExceptionHandler
    @ResponseBody
    public Object exp(HttpServletRequest request, HttpServletResponse response, Exception ex) {
    	System.out.println("URI" + request.getRequestURI());
    	request.setAttribute("ex", ex);
    	System.err.println("BaseController --exp " + ex);
    	// The code and message come from the CustomException itself. The message is null when its
    	// code has no entry in the resource properties.
    	if (ex instanceof CustomException) {
    		CustomException cuse = (CustomException) ex;
    		Map<String,String> errmsg = new HashMap<String, String>();
    		errmsg.put("code", cuse.getCode());
    		errmsg.put("msg", cuse.getMsg());
    		log.error(cuse.getCode());
    		response.setStatus(500);
    		return errmsg;
        } 
    	// Only non-custom exceptions are logged with a full stack trace, under a fixed message
    	// from Configs.
    	log.error(Configs.GLOBAL_EXP_NOT_CUSTOM, ex);
    	response.setStatus(500);
        return null;
    }
}
