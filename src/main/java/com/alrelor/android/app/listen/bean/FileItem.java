/*
 * Plain holder that describes a file for listing: base name, extension, full name and parent path.
 * It also has a size and a type, which only the setters fill.
 */
package com.alrelor.android.app.listen.bean;

import com.alrelor.android.app.listen.audio3.ListenFiles;

import java.io.File;

public final class FileItem {
	private long size = 0;
	private String text = "";
	private String extension = "";
	private String name = "";
	private String parentPath = "";
	/** 类型 */
	private int type = 0;
	
	/**
	 * Leaves every string empty and sets size and type to zero.
	 */
	public FileItem() {}

	public FileItem(File f) {
		// A null file gives the same empty item as the no-argument constructor. Size and type are
		// not taken from the file, so set them afterwards.
		if (f == null) return;
		text = ListenFiles.getBaseName(f);
		extension = ListenFiles.getExtension(f);
		name = f.getName();
		// getParent returns null for a path with no parent, which replaces the empty default.
		parentPath = f.getParent();
	}

	public final long getSize() {
		return size;
	}

	public final void setType(int type) {
		this.type = type;
	}

	public final void setSize(long size) {
		this.size = size;
	}

	public final void setText(String text) {
		this.text = text;
	}

	public final String getText() {
		return text;
	}

	public final void setExtension(String extension) {
		this.extension = extension;
	}

	public final String getExtension() {
		return extension;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final String getName() {
		return name;
	}

	public final void setParentPath(String parentPath) {
		this.parentPath = parentPath;
	}

	public final String getParentPath() {
		return parentPath;
	}

	public final int getType() {
		return type;
	}
}
