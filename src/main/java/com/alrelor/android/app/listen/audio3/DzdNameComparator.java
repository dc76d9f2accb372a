package com.alrelor.android.app.listen.audio3;

import java.io.File;
import java.util.Comparator;

/**
 * 下载文件名称比较
 *
 */
final class DzdNameComparator implements Comparator {
	
	/**
	 * 比较两个dzd的名称的先后顺序
	 * @param o1
	 * @param o2
	 * @return
	 */
	@Override
	public final int compare(Object o1, Object o2) {
		// This is case-sensitive ordering by name. For example, "a_010" sorts after "a_002" only
		// because the numbers are zero-padded.
		return ((File)o1).getName().compareTo(((File)o2).getName());
	}
}
