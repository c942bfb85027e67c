/*
 * JUnit tests that run the encode-info DAO against the system_info table of the database
 * configured in the test context. Setup fetches the DAO bean and sets the table name before each
 * test. The assertions depend on rows already present, such as codes 1, 3 and 5, and some tests
 * change stored data.
 */
package com.platform.test;

import com.platform.dao.EncodeInfoDao;
import com.platform.entities.EncodedInfoEntity;

import java.util.List;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class TestEncodeInfoDao extends SMBasedTest {
	private EncodeInfoDao eiDao;
	private String testTableName;

	@Before
	public void initBeforeFunction() {
		eiDao = (EncodeInfoDao) applicationContext.getBean("encodeInfoDao");
		testTableName = "system_info";
	}

	@Test
	public void testGetAllEntityInfo() {
		List<EncodedInfoEntity> allEntities = eiDao
				.getAllEntityInfo(testTableName);
		System.out.println(allEntities);
		// Passes only if the table has at least one row.
		Assert.assertTrue(allEntities.size() > 0);
	}

	@Test
	public void testGetEncodeNameByCode() {
		String result = eiDao.getEncodeNameByCode("1", testTableName);
		Assert.assertTrue(result.equals("预算执行系统"));
	}

	@Test
	public void testGetEncodeCodeByName() {
		List<String> result = eiDao.getEncodeCodeByName("预算执行系统",
				testTableName);
		Assert.assertTrue(result.size() > 0);
	}

	@Test
	public void testUpdateEncodeNameByCode() {
		int result = eiDao.updateEncodeNameByCode("3", "财政一体化平台",
				testTableName);
		// Needs an existing row with code 3, whose name this test overwrites.
		Assert.assertTrue(result > 0);
	}

	@Test
	public void testInsertEncodeEntity() {
		int result = eiDao.insertEncodeEntity(new EncodedInfoEntity("非税收入系统",
				"4"), testTableName);
		Assert.assertTrue(result == 1);
	}

	@Test
	public void testDeleteEncodeByCode() {
		int result = eiDao.deleteEncodeByCode("5", testTableName);
		// Passes only when at least one row with code 5 is deleted.
		Assert.assertTrue(result >= 1);
	}
}
