/*
 * A File whose last 20 bytes may hold a footer: a 4-byte marker followed by four big-endian ints
 * (count, width, height, flags). The public constructor reads that footer at once. save() writes
 * the current field values back, overwriting an existing footer in place or appending a new one.
 * The fields keep their defaults when the file is missing, is 512 bytes or smaller, or has no
 * marker.
 */
package com.alrelor.android.app.listen.bean;

import com.alrelor.android.app.listen.audio3.Logger;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.Arrays;

public final class CoursewareFile extends File {
	private static final long serialVersionUID = 1L;

	/**
	 * The footer is 4 marker bytes plus four 4-byte ints, 20 bytes in all.
	 */
	private static final byte[] extMagic = new byte[] { 0, 'e', 'x', 't' };

	private String title = "课件名";

	private int count = 0;

	private int flags = 0;

	private int width = 0;

	private int height = 0;

	public CoursewareFile(String path) {
		super(path);
		readFooter();
	}

	/**
	 * Passing false skips the footer read and leaves every field at its default.
	 */
	private CoursewareFile(String path, boolean read) {
		super(path);
		if (read) {
			readFooter();
		}
	}

	private void setFlags(int flags) {
		this.flags = flags;
	}

	private void setWidth(int width) {
		this.width = width;
	}

	/** 读取文件末尾20个字节中保存的数据 */
	private void readFooter() {
		if (!exists())
			return;

		RandomAccessFile raf = null;
		try {
			byte[] ext = new byte[4];
			if (length() <= 512) {
				String msg = "文件长度不符:" + this.getPath();
				Logger.debug(msg);
				return;
			}
			raf = new RandomAccessFile(this, "r");
			// Example: for a 1000-byte file the read starts at offset 980, with the marker in
			// bytes 980–983 and the ints in bytes 984–999.
			raf.seek(length() - 20);
			raf.read(ext);
			// The ints are read in the same order save() writes them, so changing one order
			// without the other mixes up the fields.
			if (Arrays.equals(extMagic, ext)) {
				count = raf.readInt();
				width = raf.readInt();
				height = raf.readInt();
				flags = raf.readInt();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (raf != null) {
					raf.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private void setHeight(int height) {
		this.height = height;
	}

	private int getFlags() {
		return flags;
	}

	private int getWidth() {
		return width;
	}

	private int getHeight() {
		return height;
	}

	/** 文件需要存在，且至少有20个字节才能够正确的保存数据 */
	public final boolean save() {
		if (!exists())
			return false;

		boolean result = false;
		RandomAccessFile raf = null;
		try {
			byte[] ext = new byte[4];
			raf = new RandomAccessFile(this, "rw");
			// With fewer than 20 bytes the offset is negative, the seek throws and save returns
			// false. Otherwise reading the marker leaves the pointer just past it, so the writes
			// below overwrite the existing ints.
			raf.seek(length() - 20);
			raf.read(ext);
			if (Arrays.equals(extMagic, ext)) {
				raf.writeInt(count);
				raf.writeInt(this.width);
				raf.writeInt(height);
				raf.writeInt(flags);
			} else {
				// With no marker found, a new 20-byte footer is appended and the file grows by 20
				// bytes.
				raf.seek(length());
				raf.write(extMagic);
				raf.writeInt(count);
				raf.writeInt(this.width);
				raf.writeInt(height);
				raf.writeInt(flags);
			}
			// Reached only if every write succeeded; any exception leaves result false.
			result = true;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (raf != null) {
					raf.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * The title is never read from the file; it stays "课件名" unless setTitle is called.
	 */
	public final String getTitle() {
		return title;
	}

	public final int getCount() {
		return count;
	}

	public final void setCount(int count) {
		this.count = count;
	}

	public final void setTitle(String title) {
		this.title = title;
	}
}
