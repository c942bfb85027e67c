/*
 * Checks the GlusterFS jobs against volume gv0: the cached volume list the endpoints answer from,
 * folder trees, local and SSH commands, copies, deletes and MD5 folder comparison. All tests share
 * one folder, RUN, filled once before the class. Mount and brick parsing is tested on fixed lines
 * instead of live output.
 */
package com.platform.glusterfs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.platform.WebTest;
import com.platform.entities.FolderNode;
import com.platform.service.IGfsService;
import com.platform.test.FolderReader;
import com.platform.utils.CacheTreeData;
import com.platform.utils.Constant;
import com.platform.utils.RunCommand;
import com.platform.utils.ThreadVolume;

import java.net.InetAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

/** The GlusterFS jobs on volume gv0 mounted at /mnt/gv0, and the parsing they rest on. */
public class GlusterfsTest extends WebTest {

	private static final String RUN = "/mnt/gv0/gfs" + System.nanoTime();

	@Autowired
	private IGfsService gfsService;

	@BeforeClass
	public static void fillTheCache() throws Exception {
		Files.createDirectories(Paths.get(RUN, "a/b"));
		Files.write(Paths.get(RUN, "a/b/f.txt"), "f".getBytes());
		// Clearing the list first lets waitFor tell a fresh build from an older cached one. The
		// files are written before the build so RUN shows among the volume's folders.
		CacheTreeData.setVolumeList(null);
		new ThreadVolume("").start();
		assertTrue(waitFor(60, () -> CacheTreeData.getVolumeList() != null));
	}

	@Test
	public void volumesAreListedWithBricksAndFolders() throws Exception {
		JsonNode volume = null;
		for (JsonNode v : post("/volume/list")) {
			if ("gv0".equals(v.get("name").asText())) {
				volume = v;
			}
		}
		assertEquals("/mnt/gv0", volume.get("path").asText());
		assertEquals("Started", volume.get("status").asText());
		assertEquals("Distribute", volume.get("type").asText());
		assertTrue(volume.get("allSize").asLong() > 0 && volume.get("usedSize").asLong() > 0);
		// Two bricks are expected, and only the first is asserted up.
		assertEquals(2, volume.get("brick").size());
		JsonNode brick = volume.get("brick").get(0);
		assertTrue("a brick on this live node is up", brick.get("status").asBoolean());
		assertTrue(brick.get("availableSize").asDouble() > 0);
		assertTrue(volume.get("folder").toString().contains(RUN));

		JsonNode one = post("/volume/findByName", "volumeName", "gv0");
		assertEquals("/mnt/gv0", one.get("path").asText());

		String host = InetAddress.getLocalHost().getHostName();
		// showPeerStatus answers a map from host name to peer state, and this host must be among
		// the keys.
		assertEquals("Connected", post("/showPeerStatus").get(host).asText());
	}

	@Test
	public void folderTreeIsFoundByPath() throws Exception {
		JsonNode tree = post("/getAllSubPathByPath", "path", RUN + "/a");
		assertEquals("a", tree.get("name").asText());
		// Child nodes carry full paths, while name is only the last path element.
		assertEquals(RUN + "/a/b", tree.get("childNodes").get(0).get("path").asText());
		// FolderReader builds the tree from the local file system: RUN's first child is a, and a's
		// first child is b.
		FolderNode local = FolderReader.reader(RUN);
		assertEquals("b", local.getChildNodes().get(0).getChildNodes().get(0).getName());
	}

	@Test(timeout = 60000)
	public void localCommandsAnswerAllTheirOutput() {
		// Far more stdout than fits in one read, followed by a line on stderr. All 100,001 lines
		// must come back, stderr's last, within the 60-second timeout.
		java.util.List<String> lines = new RunCommand().runCommandWait("seq 100000; echo done >&2");
		assertEquals(100001, lines.size());
		assertEquals("1", lines.get(0));
		assertEquals("done", lines.get(100000));
	}

	@Test
	public void copyFolderCopiesAndAnswersRight() throws Exception {
		// Sent as a GET with the body read as plain text. The copy of RUN/a lands under dstPath in
		// a folder named after name, so f.txt ends up at copy/c/b/f.txt.
		String answer = mvc.perform(org.springframework.test.web.servlet.request.MockMvcRequestBuilders
				.get("/copyFolder").param("srcpath", RUN + "/a").param("dstPath", RUN + "/copy").param("name", "c"))
				.andReturn().getResponse().getContentAsString();
		assertEquals("right", answer);
		assertTrue(Files.exists(Paths.get(RUN, "copy/c/b/f.txt")));
	}

	@Test
	public void deleteDataRemovesTheNamedFolderOnly() throws Exception {
		Files.createDirectories(Paths.get(RUN, "gone/x"));
		// The folder name and its parent go in separately, and the answer is 1 on success. The
		// sibling tree a must survive.
		assertEquals(1, gfsService.deleteData("gone", RUN));
		assertFalse(Files.exists(Paths.get(RUN, "gone")));
		assertTrue(Files.exists(Paths.get(RUN, "a/b/f.txt")));
	}

	@Test
	public void sizesComeFromDfOfTheMount() {
		// Reads the total and used block counts of the mount from df over SSH, using the app's own
		// connection constants. SizeInfo must match the total exactly, but used only within
		// 10,240, since writes between the two reads can move it.
		java.util.List<String> df = Constant.ganymedSSH.execCmdWait(Constant.hostIp, Constant.rootUser,
				Constant.rootPasswd, Constant.port, "df -P /mnt/gv0 | awk 'NR==2{print $2\" \"$3}'");
		String[] totalAndUsed = df.get(0).split(" ");
		SizeInfo sizes = new SizeInfo();
		assertEquals(Long.parseLong(totalAndUsed[0]), sizes.showAllSize());
		assertTrue(Math.abs(Long.parseLong(totalAndUsed[1]) - sizes.showUseSize()) < 10240);
	}

	@Test
	public void mountsAndBrickSizesAreParsed() {
		// gv01 shares the prefix of gv0 and must be left out, so the volume name has to match
		// exactly.
		assertEquals(Arrays.asList("/mnt/gv0"), VolumeInfo.parseMountPoints(Arrays.asList(
				"vm:/gv0 on /mnt/gv0 type fuse.glusterfs (rw)", "vm:/gv01 on /mnt/gv01 type fuse.glusterfs (rw)"), "gv0"));
		// With true, each brick maps to its used KB. b1 is 2.0GB minus 1.5GB free, which is
		// 524,288 KB, or 512 × 1024. b2 is 1024³ KB minus 512 × 1024. Label padding differs
		// between the two calls, so fixed columns can't be relied on.
		Map<String, Double> used = VolumeInfo.parseBrickSizes(Arrays.asList("Brick                : Brick vm:/srv/b1",
				"Disk Space Free      : 1.5GB", "Total Disk Space     : 2.0GB", "Brick                : Brick vm:/srv/b2",
				"Disk Space Free      : 512.0MB", "Total Disk Space     : 1.0TB"), true);
		assertEquals(512 * 1024.0, used.get("vm:/srv/b1"), 0.001);
		assertEquals(1024.0 * 1024 * 1024 - 512 * 1024, used.get("vm:/srv/b2"), 0.001);
		// With false, the free space is given instead: 1.5GB as 1,572,864 KB.
		assertEquals(1.5 * 1024 * 1024, VolumeInfo.parseBrickSizes(Arrays.asList("Brick : Brick vm:/srv/b1",
				"Disk Space Free : 1.5GB", "Total Disk Space : 2.0GB"), false).get("vm:/srv/b1"), 0.001);
	}

	@Test
	public void checksumVerdictComparesPathsAndContents() throws Exception {
		Path src = Files.createDirectories(Paths.get("/tmp/platform-test/md5" + System.nanoTime() + "/src/app"));
		Files.write(src.resolve("x"), "same".getBytes());
		String base = src.getParent().getParent().toString();
		new CopyData().copyFolderFilesAnyway(base + "/src", base, "dst");
		CheckoutMD5 check = new CheckoutMD5();
		// 1 when paths and contents match. 0 when a content differs, and also when the same
		// content sits under another name.
		assertEquals(1, check.checkoutMD5Folder(base + "/src", base + "/dst"));
		Files.write(Paths.get(base, "dst/app/x"), "other".getBytes());
		assertEquals(0, check.checkoutMD5Folder(base + "/src", base + "/dst"));
		Files.write(Paths.get(base, "dst/app/x"), "same".getBytes());
		Files.move(Paths.get(base, "dst/app/x"), Paths.get(base, "dst/app/y"));
		assertEquals(0, check.checkoutMD5Folder(base + "/src", base + "/dst"));
		// -1 for a missing folder. Otherwise the byte total of files, here the four bytes of
		// "same".
		assertEquals(-1L, new ShowData().getFolderSize(base + "/missing"));
		assertEquals(4L, new ShowData().getFolderSize(base + "/src"));
	}
}
