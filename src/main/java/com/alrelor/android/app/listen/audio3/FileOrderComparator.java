/*
 * Orders File objects with directories before plain files, each group sorted by case-sensitive
 * name.
 */
package com.alrelor.android.app.listen.audio3;

import java.io.File;
import java.util.Comparator;

final class FileOrderComparator implements Comparator {
	
	
	/**
	 * 比较两个文件的顺序
	 * 	1.目录排在文件之前
	 * 	2.同类型的文件按照文件名称的顺序排序
	 * @param o1
	 * @param o2
	 * @return
	 */
	@Override
	public final int compare(final Object o1,final Object o2){
		File f1 = (File)o1;
		File f2 = (File)o2;
		if(f1.isDirectory() && f2.isFile()){
			return -1;
		}else if(f1.isFile() && f2.isDirectory()){
			return 1;
		}else if(f1.isDirectory() && f2.isDirectory()){
			return f1.getName().compareTo(f2.getName());
		}else if(f1.isFile() && f2.isFile()){
			return f1.getName().compareTo(f2.getName());
		}else{
			// Reached only when an entry is neither a file nor a directory, e.g. it no longer
			// exists; such pairs compare equal.
			return 0;
		}
	}
}
