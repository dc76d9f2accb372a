/*
 * Accepts files whose lowercased name ends with .mr.
 */
package com.alrelor.android.app.listen.audio3;

import java.io.File;
import java.io.FileFilter;

/**
 * mr录音文件过滤器
 *
 */
final class MrFileFilter implements FileFilter {
	
	/**
	 * 关键词
	 */
	private final String keyword;
	
	/**
	 * 构造方法
	 */
	MrFileFilter(){
		// With keyword null here, accept uses only the .mr suffix test and every .mr file passes.
		this.keyword = null;
	}
	
	/**
	 * 目录下面的录音文件都是以mr结尾
	 * @param file
	 * @return
	 */
	@Override
	public final boolean accept(final File file){
		//根据关键词过滤
		if(keyword != null){
			String name = file.getName().toLowerCase();
			if(name.endsWith(".mr") && name.indexOf(keyword) >= 0){
				return true;
			}else{
				return false;
			}
		}else if(file.getName().toLowerCase().endsWith(".mr")){
			return true;
		}
		return false;
	}
}
