/*
 * JUnit tests of the encode-info service bean on the system_info table, with the bean fetched from
 * the inherited test context before each test.
 */
package com.platform.test;

import com.platform.entities.EncodedInfoEntity;
import com.platform.service.EncodeInfoService;

import java.util.List;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class TestEncodeService extends SMBasedTest {
	private EncodeInfoService eis;

	private String testTableName;

	@Before
	public void initBeforeFunction() {
		eis = (EncodeInfoService) applicationContext
				.getBean("encodeInfoService");
		testTableName = "system_info";
	}

	@Test
	public void testGetEncodeNameByCode() {
		String result = eis.getEncodeNameByCode("2", testTableName);
		// Expects code 2 to map to the given name; a null result throws instead of failing the
		// assertion.
		Assert.assertTrue(result.equals("部门预算"));
	}

	@Test
	public void testDeleteEncodeByCode() {
		// Has no assertion, so it passes unless the call throws.
		eis.deleteEncodeByCode("4", testTableName);
	}

	@Test
	public void testGetAllEncodeInfo() {
		List<EncodedInfoEntity> allEntities = eis
				.getAllEncodeInfo(testTableName);
		System.out.println(allEntities);
		Assert.assertTrue(allEntities.size() >= 1);
	}
}
