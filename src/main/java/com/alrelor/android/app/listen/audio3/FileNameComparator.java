/*
 * Sorts File objects by name with String.compareTo, so uppercase letters sort before lowercase.
 */
package com.alrelor.android.app.listen.audio3;

import java.io.File;
import java.util.Comparator;

/**
 * 按文件名称排序
 *
 */
final class FileNameComparator implements Comparator {
	
	@Override
	public final int compare(Object o1, Object o2){
		return ((File)o1).getName().compareTo(((File)o2).getName());
	}
}
