/*
 * Accepts only directories, so listFiles with it skips plain files.
 */
package com.alrelor.android.app.listen.audio3;

import java.io.File;
import java.io.FileFilter;

final class DirectoryFilter implements FileFilter {
	
	@Override
	public final boolean accept(final File file){
		return file.isDirectory();
	}
}
