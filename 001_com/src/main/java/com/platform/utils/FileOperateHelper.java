/*
 * UTF-8 text file helpers: one appends text to a file and creates missing parent directories, and
 * the other reads a whole file as a string.
 */
package com.platform.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * 文件读写
 */
public class FileOperateHelper {

	/**
	 * 将文本追加到文件末尾
	 */
	public static void fileWrite(String path, String text) {
		File file = new File(path);
		// A bare file name has no parent and is resolved against the working directory.
		if (file.getParentFile() != null) {
			file.getParentFile().mkdirs();
		}
		// Opens in append mode so existing content is kept. A failure is logged, not thrown.
		try (Writer writer = new OutputStreamWriter(new FileOutputStream(file, true), StandardCharsets.UTF_8)) {
			writer.write(text);
		} catch (IOException e) {
			Configs.CONSOLE_LOGGER.error("写文件失败: " + path, e);
		}
	}

	/**
	 * 读取文件的全部文本, 文件不存在时为空串
	 */
	public static String fileReader(String path) {
		try {
			return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
		} catch (IOException e) {
			// Any IOException, not only a missing file, gives the empty string, so callers cannot
			// tell an empty file from an unreadable one.
			return "";
		}
	}
}
