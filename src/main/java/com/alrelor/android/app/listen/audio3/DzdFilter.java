/*
 * Accepts files whose name ends in .dzd, ignoring letter case in the name.
 */
package com.alrelor.android.app.listen.audio3;

import java.io.File;
import java.io.FileFilter;

final class DzdFilter implements FileFilter {
	
	@Override
	public final boolean accept(final File file){
		return file.getName().toLowerCase().endsWith(".dzd");
	}
}
