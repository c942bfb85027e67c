/*
 * Fetches the data-info DAO bean before each test; its method carries no @Test annotation.
 */
package com.platform.test;

import com.platform.dao.DataInfoDao;

import org.junit.Before;

public class testSystemInfoDao extends SMBasedTest {
	private DataInfoDao dfDao;

	@Before
	public void initBeforeFunction() {
		dfDao = (DataInfoDao) applicationContext.getBean("dataInfoDao");
	}

	public void test() {
	}
}
