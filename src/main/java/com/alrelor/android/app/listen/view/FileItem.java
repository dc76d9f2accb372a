/*
 * One row of the file list: a file, and whether the user ticked it, starting unticked.
 */
package com.alrelor.android.app.listen.view;

import java.io.File;

public final class FileItem {
	public File file;
	public boolean checked;
	final FileOpenPopup owner;

	public FileItem(FileOpenPopup popup, File paramFile) {
		this.owner  = popup;
		file = null;
		checked = false;
		file = paramFile;
		checked = false;
	}
}
