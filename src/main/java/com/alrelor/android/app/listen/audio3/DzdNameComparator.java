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
	 * @param arg0
	 * @param arg1
	 * @return
	 */
	@Override
	public final int compare(Object arg0, Object arg1) {
		// This is case-sensitive ordering by name. For example, "a_010" sorts after "a_002" only
		// because the numbers are zero-padded.
		return ((File)arg0).getName().compareTo(((File)arg1).getName());
	}
}
