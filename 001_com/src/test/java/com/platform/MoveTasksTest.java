/*
 * Drives the data-move queue from end to end. Rows go into the move table through
 * DataInfoMoveTmpDao with a chosen status and last-update time. The tests then watch, through the
 * DAO or the /task/transfer endpoints, how the scheduled job and the service change them. Statuses
 * are compared as strings: the tests queue "1" as running, expect "2" once copied and checked, and
 * "3" once failed. Folder names carry System.nanoTime() so rows and files from different runs
 * don't collide.
 */
package com.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.platform.dao.DataInfoMoveTmpDao;
import com.platform.entities.DataInfoEntity;
import com.platform.entities.DataInfoEntityMoveTmp;
import com.platform.entities.FolderNode;
import com.platform.entities.volumeMoveForm;
import com.platform.glusterfs.CheckoutMD5;
import com.platform.service.IMoveDataService;
import com.platform.utils.DateForm;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Random;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

/** Queued moves: the scheduled copy and checksum, the delete rules, the timeout rule, batch inserts. */
public class MoveTasksTest extends WebTest {

	@Autowired
	private DataInfoMoveTmpDao moves;

	@Autowired
	private IMoveDataService moveDataService;

	/**
	 * Saves a row whose last time lies minutesAgo minutes back, formatted to the second. For
	 * example, 21 gives now minus 1,260,000 ms, already past the 20-minute limit the timeout tests
	 * wait on. Callers read getId() from the returned object afterwards.
	 */
	private DataInfoEntityMoveTmp queue(String status, String dstPath, long minutesAgo) throws Exception {
		DataInfoEntityMoveTmp move = new DataInfoEntityMoveTmp();
		move.setCompleteStatus(status);
		move.setDstPath(dstPath);
		move.setLastTime(DateForm.date2StringBysecond(new Date(System.currentTimeMillis() - minutesAgo * 60000)));
		moves.save(move);
		return move;
	}

	/**
	 * Finds the row by scanning findAll. It gives null once the row is gone, which the waitFor
	 * conditions simply treat as not yet true.
	 */
	private String status(int id) throws Exception {
		for (DataInfoEntityMoveTmp move : moves.findAll()) {
			if (move.getId() == id) {
				return move.getCompleteStatus();
			}
		}
		return null;
	}

	/** removes the moves queued for folders under prefix: their destinations */
	private List<String> removeQueuedUnder(String prefix) throws Exception {
		List<String> removed = new ArrayList<String>();
		for (DataInfoEntityMoveTmp move : moves.findAll()) {
			// Rows with no destination are skipped. The prefix also catches sub-folders:
			// /mnt/gv0/batchN/ matches both /mnt/gv0/batchN/ and /mnt/gv0/batchN/two/.
			if (move.getDstPath() != null && move.getDstPath().startsWith(prefix)) {
				removed.add(move.getDstPath());
				moves.remove(move.getId());
			}
		}
		return removed;
	}

	@Test
	public void queuedMoveIsCopiedCheckedAndRecorded() throws Exception {
		long n = System.nanoTime();
		Path src = Paths.get("/tmp/platform-test/" + n + "/320100ab_12/3");
		Files.createDirectories(src.resolve("app/sub"));
		// Random content seeded with n, so a copy that lost or changed bytes would fail the MD5
		// comparison below.
		byte[] data = new byte[300000];
		new Random(n).nextBytes(data);
		Files.write(src.resolve("app/a.bin"), data);
		Files.write(src.resolve("app/sub/b.txt"), "b".getBytes());
		DataInfoEntity record = new DataInfoEntity();
		record.setDataPath(src + "/");
		record.setSystemName("move" + n);
		postJson("/task/transfer/save", record);
		// The save endpoint's answer is unused; the new id is read back from data_info by the
		// unique system name.
		record.setId(db.queryForObject("SELECT id FROM data_info WHERE system_name = ?", Integer.class, "move" + n));

		FolderNode target = new FolderNode();
		target.setName("gv0");
		target.setPath("/mnt/gv0/moves" + n + "/");
		volumeMoveForm form = new volumeMoveForm();
		form.setSelectNode(target);
		form.setSelectItems(Arrays.asList(record));
		postJson("/volume/gv0/move", form);

		String dst = "/mnt/gv0/moves" + n + "/320100ab_12/3/";
		JsonNode queued = null;
		// The last matching row wins. If none matches, queued stays null and the next line fails
		// with a NullPointerException rather than an assertion.
		for (JsonNode move : post("/task/transfer/list")) {
			if (dst.equals(move.get("dstPath").asText())) {
				queued = move;
			}
		}
		assertEquals(src + "/", queued.get("dataPath").asText());
		final int id = queued.get("id").asInt();
		// The copy and checksum run in the scheduled job, not in the request, hence the polling of
		// up to 150 seconds.
		assertTrue("copied and checked", waitFor(150, () -> "2".equals(status(id))));
		assertTrue(new File(dst + "app/sub/b.txt").exists());
		assertEquals(1, new CheckoutMD5().checkoutMD5Folder(src.toString(), dst));
		// The finished move must record the copy in data_info exactly once.
		assertEquals(Integer.valueOf(1), db.queryForObject("SELECT COUNT(*) FROM data_info WHERE data_path = ?",
				Integer.class, dst));
	}

	@Test
	public void deleteKeepsRunningMovesAndRemovesFailedCopies() throws Exception {
		// A real folder lets the test see the delete remove a failed copy from disk.
		Path failedCopy = Files.createDirectories(Paths.get("/mnt/gv0/failed" + System.nanoTime() + "/app"));
		DataInfoEntityMoveTmp running = queue("1", "/mnt/gv0/running/", 0);
		DataInfoEntityMoveTmp failed = queue("3", failedCopy.getParent() + "/", 0);
		DataInfoEntityMoveTmp done = queue("2", "/mnt/gv0/done/", 0);
		try {
			// Deleting a running move answers 0 and keeps the row; failed and finished moves
			// answer 1.
			assertEquals(0, post("/task/transfer/" + running.getId() + "/delete").asInt());
			assertEquals(1, post("/task/transfer/" + failed.getId() + "/delete").asInt());
			assertEquals(1, post("/task/transfer/" + done.getId() + "/delete").asInt());
			assertFalse(Files.exists(failedCopy.getParent()));
			String list = post("/task/transfer/list").toString();
			// The trailing comma keeps id 12 from matching inside id 123.
			assertTrue(list.contains("\"id\":" + running.getId() + ","));
			assertFalse(list.contains("\"id\":" + failed.getId() + ","));
		} finally {
			// Only the running row is left to remove; the endpoint deleted the other two.
			moves.remove(running.getId());
		}
	}

	@Test
	public void runningMovesFailOnTimeout() throws Exception {
		DataInfoEntityMoveTmp stale = queue("1", "/mnt/gv0/stale/", 21);
		try {
			assertTrue("timed out after 20 minutes", waitFor(60, () -> "3".equals(status(stale.getId()))));
		} finally {
			moves.remove(stale.getId());
		}
	}

	@Test
	public void stalledCopyTimesOut() throws Exception {
		String name = "stalled" + System.nanoTime();
		int fkid = partialCopy(db, name);
		// At 19 minutes back the row is still within the limit when queued. It can fail only after
		// another minute without the stored rate changing, which the 150-second wait allows for.
		DataInfoEntityMoveTmp stalled = queue("1", "/tmp/platform-test/" + name + "/dst", 19);
		// 40 % copied and stored as such: later passes see no progress
		db.update("UPDATE dmove_data_temp SET rate = 40, fkid = ? WHERE id = ?", fkid, stalled.getId());
		try {
			assertTrue("timed out 20 minutes after the last progress", waitFor(150, () -> "3".equals(status(stalled.getId()))));
		} finally {
			moves.remove(stalled.getId());
		}
	}

	@Test
	public void unmatchedPathsAreQueuedForTheTargetItself() throws Exception {
		FolderNode target = new FolderNode();
		target.setName("gv0");
		target.setPath("/mnt/gv0/tail" + System.nanoTime() + "/");
		DataInfoEntity coded = new DataInfoEntity();
		coded.setDataPath("/data/320100ab_12/3/");
		DataInfoEntity plain = new DataInfoEntity();
		plain.setDataPath("/data/plain");
		moveDataService.moveData(Arrays.asList(coded, plain), target);
		// Compared as sets, since removeQueuedUnder returns rows in findAll's order. The plain
		// path has no coded tail, so it is queued for the target folder itself.
		assertEquals(new HashSet<String>(Arrays.asList(target.getPath() + "320100ab_12/3/", target.getPath())),
				new HashSet<String>(removeQueuedUnder(target.getPath())));
	}

	@Test
	public void insertBatchWritesEveryRecord() throws Exception {
		DataInfoEntityMoveTmp one = new DataInfoEntityMoveTmp();
		one.setCompleteStatus("2");
		one.setDstPath("/mnt/gv0/batch" + System.nanoTime() + "/");
		DataInfoEntityMoveTmp two = new DataInfoEntityMoveTmp();
		two.setCompleteStatus("2");
		two.setDstPath(one.getDstPath() + "two/");
		// insertBatch answers the rows written. The second destination lies under the first, so
		// one prefix sweep removes both.
		assertEquals(2, moveDataService.insertBatch(Arrays.asList(one, two)));
		assertEquals(2, removeQueuedUnder(one.getDstPath()).size());
	}
}
