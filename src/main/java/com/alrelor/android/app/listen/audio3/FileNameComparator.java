package com.alrelor.android.app.listen.audio3;

import java.io.File;
import java.util.Comparator;

/**
 * 按文件名称排序
 *
 */
final class FileNameComparator implements Comparator {
	
	@Override
	public final int compare(Object arg0, Object arg1){
		// This is case-sensitive ordering by name only, so uppercase letters sort before
		// lowercase.
		return ((File)arg0).getName().compareTo(((File)arg1).getName());
	}
}
