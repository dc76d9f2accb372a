package com.alrelor.android.app.listen.file;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;

public final class FileUtil {

	/** 读取整个文件的内容，读取失败时返回 null */
	public static byte[] readFile(String path) {
		DataInputStream in = null;
		try {
			File file = new File(path);
			// The array is sized from the file length. A missing or unreadable file gives null,
			// not an empty array.
			byte[] data = new byte[(int) file.length()];
			in = new DataInputStream(new FileInputStream(file));
			in.readFully(data);
			return data;
		} catch (Exception e) {
			return null;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (Exception e) {
				}
			}
		}
	}
}
