/*
 * Base for the web tests. Before every test, setUpMvc builds a fresh MockMvc on the loaded
 * WebApplicationContext and a JdbcTemplate on the app's DataSource. Requests go through post or
 * postJson, which both demand HTTP 200 and parse the body as JSON. waitFor polls a Condition for
 * work the app does in background threads. partialCopy sets up a half-finished copy, on disk and
 * in data_info, for the timeout tests.
 */
package com.platform;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.annotation.DirtiesContext;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.ContextHierarchy;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.test.context.web.WebAppConfiguration;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.web.context.WebApplicationContext;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import javax.sql.DataSource;

/**
 * The web app as web.xml joins it: the beans of test/spring-applicationContext-test.xml under the
 * DispatcherServlet's spring-mvc.xml, against the hosts that bin/hosts.sh starts. One web app runs at a
 * time: each test class stops its own.
 */
@DirtiesContext
@RunWith(SpringJUnit4ClassRunner.class)
@WebAppConfiguration("WebContent")
@ContextHierarchy({ @ContextConfiguration("file:test/spring-applicationContext-test.xml"),
		@ContextConfiguration("file:WebContent/WEB-INF/config/spring-mvc.xml") })
public abstract class WebTest {

	protected static final ObjectMapper JSON = new ObjectMapper();

	@Autowired
	protected WebApplicationContext wac;

	@Autowired
	private DataSource dataSource;

	protected MockMvc mvc;

	protected JdbcTemplate db;

	@Before
	public void setUpMvc() {
		mvc = MockMvcBuilders.webAppContextSetup(wac).build();
		db = new JdbcTemplate(dataSource);
	}

	/** POST with request parameters (name, value, ...), the JSON answer */
	protected JsonNode post(String url, String... params) throws Exception {
		MockHttpServletRequestBuilder request = MockMvcRequestBuilders.post(url);
		// Parameters alternate name and value, so an odd count throws
		// ArrayIndexOutOfBoundsException. A name may repeat: oracleName three times sends three
		// values for one parameter.
		for (int i = 0; i < params.length; i += 2) {
			request.param(params[i], params[i + 1]);
		}
		return answer(request);
	}

	/** POST with a JSON body, the JSON answer */
	protected JsonNode postJson(String url, Object body) throws Exception {
		return answer(MockMvcRequestBuilders.post(url).contentType(MediaType.APPLICATION_JSON)
				.content(JSON.writeValueAsBytes(body)));
	}

	private JsonNode answer(MockHttpServletRequestBuilder request) throws Exception {
		// Any status other than 200 fails the test here. An empty body gives null rather than a
		// parse error.
		byte[] body = mvc.perform(request).andExpect(status().isOk()).andReturn().getResponse().getContentAsByteArray();
		return body.length == 0 ? null : JSON.readTree(body);
	}

	/** a data record whose folder is 40 % copied to /tmp/platform-test/NAME/dst: its id */
	protected static int partialCopy(JdbcTemplate db, String name) throws Exception {
		Path src = Files.createDirectories(Paths.get("/tmp/platform-test", name, "src"));
		Path dst = Files.createDirectories(Paths.get("/tmp/platform-test", name, "dst"));
		// 100,000 zero bytes against 40,000 in the destination make the copy 40 % done by size.
		Files.write(src.resolve("a.bin"), new byte[100000]);
		Files.write(dst.resolve("a.bin"), new byte[40000]);
		// The stored data_path is the source folder without a trailing slash.
		db.update("INSERT INTO data_info (system_name, data_path) VALUES (?, ?)", name, src.toString());
		return db.queryForObject("SELECT id FROM data_info WHERE system_name = ?", Integer.class, name);
	}

	/** waits up to seconds for condition */
	protected static boolean waitFor(int seconds, Condition condition) throws Exception {
		// Checks every half second until the deadline, so 60 seconds gives at most about 120
		// checks. The 1000L keeps the multiplication in long.
		for (long end = System.currentTimeMillis() + seconds * 1000L; System.currentTimeMillis() < end; Thread.sleep(500)) {
			if (condition.holds()) {
				return true;
			}
		}
		// One last check after the deadline, so a condition that turned true during the final
		// sleep still counts.
		return condition.holds();
	}

	protected interface Condition {
		/**
		 * Unlike Supplier, holds may throw, so a condition can query the database or the DAO
		 * directly.
		 */
		boolean holds() throws Exception;
	}
}
