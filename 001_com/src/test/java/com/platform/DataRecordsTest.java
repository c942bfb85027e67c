/*
 * Web tests of data records that go through WebTest's post helpers. Each test saves records under
 * its own system name, reads them back through /data.json with a page size of 2 and various
 * filters, and deletes some. The counts in the asserts hold only because every query is filtered
 * to this instance's system name.
 */
package com.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.fasterxml.jackson.databind.JsonNode;
import com.platform.entities.DataInfoEntity;
import com.platform.entities.DataInfoEntityMoveTmp;
import com.platform.utils.Configs;
import com.platform.utils.UtilsHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

/** Data records: save, paged and filtered listing, delete. */
public class DataRecordsTest extends WebTest {

	/**
	 * JUnit makes a new instance for each test method, so each test gets a fresh system name, and
	 * rows from other tests or earlier runs do not change its counts.
	 */
	private final String system = "sys" + System.nanoTime();

	private DataInfoEntity record(String city, int version) {
		DataInfoEntity record = new DataInfoEntity();
		record.setSystemName(system);
		record.setCityName(city);
		record.setDataVersion(version);
		record.setDataPath("/data/" + city + version);
		return record;
	}

	private JsonNode page(String... params) throws Exception {
		// the first value of a parameter counts, so the given ones come before the defaults
		List<String> all = new ArrayList<String>(Arrays.asList(params));
		// Every page query filters by this system, with priorTableSize and limit both 2 unless a
		// caller gives a different value first.
		all.addAll(Arrays.asList("systemName", system, "priorTableSize", "2", "limit", "2"));
		return post("/data.json", all.toArray(new String[0]));
	}

	/**
	 * Ids of the rows in the page's "data" array, in response order.
	 */
	private List<Integer> ids(JsonNode page) {
		List<Integer> ids = new ArrayList<Integer>();
		for (JsonNode row : page.get("data")) {
			ids.add(row.get("id").asInt());
		}
		return ids;
	}

	@Test
	public void savedRecordsArePagedAndFiltered() throws Exception {
		for (int i = 1; i <= 5; i++) {
			// Versions 1, 3 and 5 go to 苏州 and 2 and 4 go to 南京; each save answers 1.
			assertEquals(1, postJson("/task/transfer/save", record(i % 2 == 0 ? "南京" : "苏州", i)).asInt());
		}
		JsonNode first = page("currentPageNum", "1");
		JsonNode second = page("currentPageNum", "2");
		JsonNode third = page("currentPageNum", "3");
		// "length" is the total number of matching rows, not the page size, so five rows split
		// into pages of 2, 2 and 1.
		assertEquals(5, first.get("length").asInt());
		assertEquals(2, ids(first).size());
		assertEquals(2, ids(second).size());
		assertEquals(1, ids(third).size());
		// Ids increasing across pages show the listing is ordered by ascending id.
		assertTrue("page 2 starts after page 1", ids(second).get(0) > ids(first).get(1));
		assertTrue("page 3 starts after page 2", ids(third).get(0) > ids(second).get(1));

		// Only versions 2 and 4 are in 南京.
		JsonNode nanjing = page("currentPageNum", "1", "cityName", "南京");
		assertEquals(2, nanjing.get("length").asInt());
		// Both space-separated keywords must match, which leaves only the 苏州 record whose path is
		// /data/苏州5.
		JsonNode keywords = page("currentPageNum", "1", "keyQuery", "苏州 /data/苏州5");
		assertEquals(1, keywords.get("length").asInt());
		assertEquals(5, keywords.get("data").get(0).get("dataVersion").asInt());
		assertEquals(1, page("currentPageNum", "1", "dataVersion", "4").get("length").asInt());
	}

	@Test
	public void deleteRemovesTheGivenRecords() throws Exception {
		for (int i = 1; i <= 3; i++) {
			postJson("/task/transfer/save", record("南京", i));
		}
		// The limit of 3 comes before the default 2, so one page holds all three records.
		List<Integer> ids = ids(page("currentPageNum", "1", "limit", "3"));
		// Repeats the "data" parameter to delete the first and third records, leaving the middle
		// one.
		post("/delete/data", "data", ids.get(0).toString(), "data", ids.get(2).toString());
		JsonNode left = page("currentPageNum", "1");
		assertEquals(1, left.get("length").asInt());
		assertEquals(ids.get(1), ids(left).get(0));
	}

	@Test
	public void failedPageQueryAnswersItsErrorCode() throws Exception {
		// without a limit the page query fails
		byte[] body = mvc.perform(MockMvcRequestBuilders.post("/data.json").param("currentPageNum", "1"))
				.andExpect(status().isInternalServerError()).andReturn().getResponse().getContentAsByteArray();
		// The 500 response still carries a JSON body whose code is Configs.GLOBAL_EXP_NOT_CUSTOM.
		assertEquals(Configs.GLOBAL_EXP_NOT_CUSTOM, JSON.readTree(body).get("code").asText());
	}

	@Test
	public void requestValuesFillPrimitiveFieldsToo() {
		Map<String, String> values = new HashMap<String, String>();
		// Every value is text, and "40" must still fill the primitive rate field.
		values.put("rate", "40");
		values.put("lastTime", "later");
		DataInfoEntityMoveTmp move = (DataInfoEntityMoveTmp) UtilsHelper.newObjAndSetAttrsByClass(DataInfoEntityMoveTmp.class, values);
		assertEquals(40, move.getRate());
		assertEquals("later", move.getLastTime());
	}
}
