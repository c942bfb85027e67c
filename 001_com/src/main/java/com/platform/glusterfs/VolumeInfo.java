/*
 * Reads GlusterFS volume facts over SSH on the configured host, and each public method runs its
 * own command and parses the text. Names, type, status and bricks come from "gluster volume info",
 * mount points from mount, and volume sizes from df on the first mount point. Per-brick sizes come
 * from "gluster volume status NAME detail". The static parsers take the output lines as a list, so
 * they work without SSH.
 */
package com.platform.glusterfs;

import com.platform.utils.Constant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * 卷的信息: 由 gluster 命令行与 df 读取
 */
public class VolumeInfo {
	public static Logger log = Logger.getLogger(VolumeInfo.class);

	private List<String> exec(String command) {
		// Opens a new SSH connection per call, so reading type, status and bricks runs "volume
		// info" three times.
		return Constant.ganymedSSH.execCmdWait(Constant.hostIp, Constant.rootUser, Constant.rootPasswd, Constant.port, command);
	}

	/**
	 * 所有卷名, 无法读取时为 null
	 */
	public List<String> showAllVolumeName() {
		// stderr is merged in so that gluster's answers are read whichever stream they arrive on.
		List<String> lines = exec("gluster volume info 2>&1");
		List<String> names = new ArrayList<String>();
		// Tells a valid answer with no volumes (an empty list) apart from a failed command or SSH
		// call (null).
		boolean answered = false;
		for (String line : lines) {
			if (line.startsWith("Volume Name:")) {
				names.add(line.substring("Volume Name:".length()).trim());
				answered = true;
			} else if (line.startsWith("No volumes present")) {
				answered = true;
			}
		}
		if (!answered) {
			log.error("1101 gluster volume info failed: " + lines);
			return null;
		}
		return names;
	}

	/** "Key: value" 行的值 */
	private String infoValue(String volumeName, String key) {
		// Returns the first line starting with "key:", and null when there is none, as for an
		// unknown volume or an SSH failure.
		for (String line : exec("gluster volume info " + volumeName)) {
			if (line.startsWith(key + ":")) {
				return line.substring(key.length() + 1).trim();
			}
		}
		return null;
	}

	public String getVolumeType(String volumeName) {
		return infoValue(volumeName, "Type");
	}

	public String getVolumeStatus(String volumeName) {
		return infoValue(volumeName, "Status");
	}

	/**
	 * 卷的 brick, 每个为 "host:path"
	 */
	public List<String> getVolumeBricks(String volumeName) {
		List<String> bricks = new ArrayList<String>();
		for (String line : exec("gluster volume info " + volumeName)) {
			// Matches "Brick1: host:/path" but not lines such as "Number of Bricks"; the text
			// after the first colon keeps "host:/path" whole.
			if (line.matches("Brick\\d+:.*")) {
				bricks.add(line.substring(line.indexOf(':') + 1).trim());
			}
		}
		return bricks;
	}

	/**
	 * 卷的挂载点
	 */
	public List<String> getVolumeMountPoint(String volumeName) {
		return parseMountPoints(exec("mount -t fuse.glusterfs"), volumeName);
	}

	/** 形如 "host:/gv0 on /mnt/gv0 type fuse.glusterfs (...)" */
	static List<String> parseMountPoints(List<String> mountLines, String volumeName) {
		List<String> points = new ArrayList<String>();
		for (String line : mountLines) {
			String[] fields = line.split("\\s+");
			// Matches the source field exactly by its ":/name" ending, so "host:/gv0 on /mnt/gv0
			// ..." adds /mnt/gv0 for gv0 but not for a volume named "v0".
			if (fields.length > 2 && fields[0].endsWith(":/" + volumeName)) {
				points.add(fields[2]);
			}
		}
		return points;
	}

	/** 挂载点上 df 的第 column 列 (df 的单位), 未挂载时为 0 */
	private Double dfColumn(String volumeName, int column) {
		List<String> points = getVolumeMountPoint(volumeName);
		if (points.isEmpty()) {
			return 0.0;
		}
		// -P keeps each filesystem on one line, so the second line is the data row. Column 3 is
		// used space and column 4 is available space, and only the first mount point is measured.
		List<String> lines = exec("df -P " + points.get(0) + " | awk 'NR==2{print $" + column + "}'");
		// No output, as from a failed SSH call, also counts as 0.
		return lines.isEmpty() ? 0.0 : Double.valueOf(lines.get(0).trim());
	}

	public Double getVolumeAvailableSize(String volumeName) {
		return dfColumn(volumeName, 4);
	}

	public Double getVolumeUseSize(String volumeName) {
		return dfColumn(volumeName, 3);
	}

	/**
	 * 各 brick 已用的大小, 键为 "host:path"
	 */
	public Map<String, Double> getVolumebricksDataSize(String volumeName) {
		return brickSizes(volumeName, true);
	}

	/**
	 * 各 brick 可用的大小, 键为 "host:path"
	 */
	public Map<String, Double> getVolumebricksAvailableSize(String volumeName) {
		return brickSizes(volumeName, false);
	}

	private Map<String, Double> brickSizes(String volumeName, boolean used) {
		return parseBrickSizes(exec("gluster volume status " + volumeName + " detail"), used);
	}

	/**
	 * 解析 "gluster volume status NAME detail": 每个 brick 的 "Disk Space Free" 与
	 * "Total Disk Space", 换算为 KB; used 为二者之差
	 */
	static Map<String, Double> parseBrickSizes(List<String> lines, boolean used) {
		Map<String, Double> sizes = new HashMap<String, Double>();
		String brick = null;
		Double free = null;
		for (String line : lines) {
			// The limit of 2 keeps any colons in the value, so "Brick : Brick host:/path" gives
			// the key "Brick" and the value "Brick host:/path".
			String[] kv = line.split(":", 2);
			if (kv.length < 2) {
				continue;
			}
			String key = kv[0].trim();
			String value = kv[1].trim();
			if (key.equals("Brick")) {
				// Remembers the current brick as host:/path for the size lines that follow it.
				brick = value.replaceFirst("^Brick\\s+", "");
			} else if (key.equals("Disk Space Free")) {
				free = toKB(value);
			} else if (key.equals("Total Disk Space") && brick != null && free != null) {
				// For example, Free 40.0GB and Total 50.0GB give 41943040 KB free and 52428800 -
				// 41943040 = 10485760 KB used.
				sizes.put(brick, used ? toKB(value) - free : free);
			}
		}
		return sizes;
	}

	/** "40.4GB" 之类换算为 KB */
	static double toKB(String size) {
		String units = "BKMGTP";
		String number = size.replaceAll("[^0-9.]", "");
		// The first letter of the unit picks the power: B is index 0, giving 1024^-1, K gives 1,
		// and G gives 1024^2, so "40.4GB" becomes 40.4 * 1048576. The unit must start with one of
		// B, K, M, G, T or P.
		int unit = units.indexOf(size.replaceAll("[0-9.\\s]", "").charAt(0));
		return Double.parseDouble(number) * Math.pow(1024, unit - 1);
	}
}
