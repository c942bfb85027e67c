/*
 * Checks two recovery behaviours of the move machinery. Starting the Spring context over a
 * dmove_data_temp row in complete_status "1" must leave it at "3" once the scheduled mover's first
 * pass is over. The recovery thread, when every read fails, must read only once within two seconds
 * and must end when interrupted.
 */
package com.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.platform.service.IMoveDataService;
import com.platform.service.thread.TreadMoveData2Start;
import com.platform.utils.ConfigPropertyReader;
import com.platform.utils.DateForm;

import java.lang.reflect.Proxy;
import java.util.Date;
import java.util.Properties;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.springframework.context.support.GenericXmlApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.DriverManagerDataSource;
import org.springframework.scheduling.concurrent.ThreadPoolTaskScheduler;
import org.springframework.test.util.ReflectionTestUtils;

/** The web app started over a move left copying, one that the scheduled mover also updates. */
public class MoveRestartTest {

	@Test
	public void restartMarksRunningMovesFailedBeforeTheMoverReadsThem() throws Exception {
		// Reads the JDBC settings from the web app's config file, relative to the working
		// directory, and works on the database directly instead of through the web layer.
		Properties settings = ConfigPropertyReader.Builder("WebContent/WEB-INF/config/config.properties").getProperties();
		JdbcTemplate db = new JdbcTemplate(new DriverManagerDataSource(settings.getProperty("jdbc.url"),
				settings.getProperty("jdbc.username"), settings.getProperty("jdbc.password")));
		String name = "restart" + System.nanoTime();
		// The returned id serves both as the move row's fkid and as the data_info id removed
		// afterwards.
		int fkid = WebTest.partialCopy(db, name);
		db.update("INSERT INTO dmove_data_temp (fkid, dst_path, complete_status, last_time) VALUES (?, ?, '1', ?)",
				fkid, "/tmp/platform-test/" + name + "/dst", DateForm.date2StringBysecond(new Date()));
		// try-with-resources closes the context, which stops its scheduler, before the cleanup
		// runs.
		try (GenericXmlApplicationContext app = new GenericXmlApplicationContext(
				"file:test/spring-applicationContext-test.xml")) {
			ScheduledThreadPoolExecutor mover = app.getBean(ThreadPoolTaskScheduler.class).getScheduledThreadPoolExecutor();
			// The scheduler's executor must have completed at least two tasks before the status is
			// read, and the wait gives up at the limit of 120.
			assertTrue("the mover's first pass is over", WebTest.waitFor(120, () -> mover.getCompletedTaskCount() >= 2));
			assertEquals("3", db.queryForObject("SELECT complete_status FROM dmove_data_temp WHERE fkid = ?",
					String.class, fkid));
		} finally {
			// Runs even when an assert fails, so no rows are left for later runs.
			db.update("DELETE FROM dmove_data_temp WHERE fkid = ?", fkid);
			db.update("DELETE FROM data_info WHERE id = ?", fkid);
		}
	}

	@Test
	public void recoveryWaitsBeforeReadingAgainAfterAFailedRead() throws Exception {
		AtomicInteger reads = new AtomicInteger();
		// Every call on this IMoveDataService counts itself and then throws, so each read the
		// thread tries fails.
		IMoveDataService unavailable = (IMoveDataService) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { IMoveDataService.class }, (proxy, method, args) -> {
					reads.incrementAndGet();
					throw new IllegalStateException("database unavailable");
				});
		TreadMoveData2Start recovery = new TreadMoveData2Start();
		// Sets the private dataInfoMove field by reflection before start, since the thread reads
		// it once it runs.
		ReflectionTestUtils.setField(recovery, "dataInfoMove", unavailable);
		recovery.start();
		Thread.sleep(2000);
		recovery.interrupt();
		recovery.join(5000);
		// Exactly one read within two seconds means the thread waits longer than that after a
		// failed read.
		assertEquals(1, reads.get());
		// The interrupt must end the thread within the five-second join.
		assertFalse("stops when interrupted", recovery.isAlive());
	}
}
