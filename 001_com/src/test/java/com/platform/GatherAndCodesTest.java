/*
 * Web tests for gather database records, the code tables and the small pages. They call the
 * endpoints through WebTest and check stored rows through its database helper.
 */
package com.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.forwardedUrl;

import com.fasterxml.jackson.databind.JsonNode;
import com.platform.entities.GatherOracleInfo;

import java.util.Map;

import org.junit.Test;

/** Gather databases, code tables and the small pages. */
public class GatherAndCodesTest extends WebTest {

	/**
	 * Scans the whole /oracle/list for the name and returns null when it is absent, which also
	 * detects a record that was hidden.
	 */
	private JsonNode findGather(String name) throws Exception {
		for (JsonNode row : post("/oracle/list")) {
			if (name.equals(row.get("name").asText())) {
				return row;
			}
		}
		return null;
	}

	@Test
	public void gatherDatabasesAreInsertedUpdatedAndHidden() throws Exception {
		// A unique name keeps rows from earlier runs from matching.
		String name = "gather" + System.nanoTime();
		GatherOracleInfo oracle = new GatherOracleInfo();
		oracle.setName(name);
		oracle.setIp("127.0.0.1");
		oracle.setPort("1521");
		oracle.setUser("system");
		postJson("/oracle/0/insert", oracle);
		JsonNode stored = findGather(name);
		assertEquals("1521", stored.get("port").asText());
		int id = stored.get("id").asInt();

		// update changes only the fields given
		GatherOracleInfo change = new GatherOracleInfo();
		change.setId(id);
		change.setPort("1522");
		postJson("/oracle/" + id + "/update", change);
		stored = findGather(name);
		assertEquals("1522", stored.get("port").asText());
		assertEquals("system", stored.get("user").asText());

		// id 0 on update inserts
		oracle.setName(name + "b");
		postJson("/oracle/0/update", oracle);
		assertTrue(findGather(name + "b") != null);

		// Delete hides the record: the row stays in mysql_info_temp with remove "1" while the list
		// no longer shows it.
		post("/oracle/" + id + "/delete");
		assertEquals(null, findGather(name));
		Map<String, Object> row = db.queryForMap("SELECT * FROM mysql_info_temp WHERE id = ?", id);
		assertEquals("1", row.get("remove"));
	}

	@Test
	public void codeTablesAreListed() throws Exception {
		// INSERT IGNORE lets the test rerun when the code already exists.
		db.update("INSERT IGNORE INTO regionalism_info (code, name) VALUES ('320000', '江苏省')");
		JsonNode codes = post("/code/list");
		// /code/list answers a "system" array and a "regionalism" array.
		assertEquals("预算执行系统", codes.get("system").get(0).get("name").asText());
		assertTrue(codes.get("regionalism").toString().contains("江苏省"));
		assertEquals("部门预算", post("/hello").get(1).get("name").asText());
		// /log only has to answer without an error.
		post("/log");
	}

	@Test
	public void pagesAnswer() throws Exception {
		JsonNode users = post("/json");
		assertEquals("zhansan", users.get(1).get("name").asText());
		assertEquals("{}", post("/test").toString());
		mvc.perform(get("/")).andExpect(forwardedUrl("/WEB-INF/views/index.jsp"));
		mvc.perform(get("/tes")).andExpect(forwardedUrl("/WEB-INF/views/listAll.jsp"));
		// forwardedUrl checks only the view name, so the JSP file's presence is checked
		// separately, relative to the working directory.
		assertTrue(new java.io.File("WebContent/WEB-INF/views/listAll.jsp").exists());
	}
}
