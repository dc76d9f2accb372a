/*
 * Accepts files whose name ends with the given suffix, both compared in lowercase; a null suffix
 * rejects every file.
 */
package com.alrelor.android.app.listen.audio3;

import java.io.File;
import java.io.FileFilter;

/**
 * 文件后缀文件过滤器
 *
 */
final class SuffixFilter implements FileFilter {
	
	private final String suffix;
	
	/**
	 * 构造方法
	 * @param suffix
	 */
	SuffixFilter(String suffix) {
		this.suffix = suffix;
	}
	
	@Override
	public final boolean accept(final File file){
		if(suffix != null && file.getName().toLowerCase().endsWith(suffix.toLowerCase())){
			return true;
		}else{
			return false;
		}
	}
}
