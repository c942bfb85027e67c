/*
 * Checked exception that carries an error code and an optional list of objects. Its constructor
 * looks up the message for the code in the resource properties. It also builds and logs one error
 * entry holding the code, the message, the stack of the wrapped exception and up to ten of the
 * objects. BaseController reads the code and message back to build the error response.
 */
package com.base;

import org.apache.log4j.Logger;

public class CustomException extends Exception {
	public static Logger log = Logger.getRootLogger();
	private String msg;
	private String code;
	private Object[] objArray;
	
	/**
	 * Set only when a wrapped exception is passed in, and returned by getCause. The no-argument
	 * constructor leaves it null.
	 */
	private Throwable cause; 

	public CustomException(){
		super();
	}
	
	/**
	 * The whole log entry is written once, here. Later calls to the getters do not log again.
	 */
	public CustomException(String code, Exception e, Object... obj) {
		super(code);
		StringBuffer sbuf = new StringBuffer();
		sbuf.append(this.msg);
		this.code = code;
		sbuf.append(this.code);
		sbuf.append("\r\n");
		// Looks up the message by the code in the properties from Resource.getProperties(). If no
		// entry is found, the message line is left out and getMsg returns null.
		this.msg = (String) Resource.getProperties().get(code);
		if (this.msg != null) {
			sbuf.append(this.msg);
			sbuf.append("\r\n");
		} 
		if (e != null) {
			StackTraceElement[] array = e.getStackTrace();
			cause = e;
			for (StackTraceElement stackTraceElement : array) {
				sbuf.append(stackTraceElement.toString());
				sbuf.append("\r\n");
			}
		}
		this.objArray = obj;
		if (obj != null) {
			Object[] array = obj;
			sbuf.append("Object[] size :  ");
			sbuf.append(array.length);
			int forSize = 0;
			// Caps the number of logged objects at Constant.CustomException_log_object_size. For
			// example, 25 objects logs "size : 25", then the first 10 objects, then "......". 3
			// objects logs all 3.
			if (Constant.CustomException_log_object_size < array.length) {
				forSize = Constant.CustomException_log_object_size;
			} else {
				forSize = array.length;
			}
			for (int i = 0; i < forSize; i++) {
				sbuf.append(array[i]);
				sbuf.append("\r\n");
			}
			sbuf.append("......");
			sbuf.append("\r\n");
		} else {
			sbuf.append("null");
			sbuf.append("\r\n");
		}
		sbuf.append("\r\n");
		log.error(sbuf.toString());
	}
	
	public String getMsg() {
		return msg;
	}

	public String getCode() {
		return code;
	}

	public Object[] getObjArray() {
		return objArray;
	}

	@Override
	public Throwable getCause() {
		return this.cause;
	}
}
