/*
 * Gives test subclasses a Spring context loaded from the test XML file on construction.
 */
package com.platform.test;

import org.springframework.context.ApplicationContext;
import org.springframework.context.support.FileSystemXmlApplicationContext;

public class SMBasedTest {
	/*
	 * 测试用应用上下文
	 */
	public ApplicationContext applicationContext = new FileSystemXmlApplicationContext(
			"test/spring-applicationContext-test.xml");
}
