package com.alrelor.android.app.listen.audio3;

import java.io.File;
import java.io.FileFilter;

/**
 * 包含关键词的下载文件过滤
 *
 */
final class DzdKeywordFilter implements FileFilter {
	
	
	/**
	 * 关键词
	 */
	private final String keyword;
	
	
	/**
	 * 构造方法
	 * @param keyword
	 */
	DzdKeywordFilter(String keyword){
		this.keyword = keyword != null ? keyword.toLowerCase() : null;
	}
	
	/**
	 * 过滤文件
	 * @param file
	 * @return
	 */
	@Override
	public final boolean accept(final File file){
		//根据关键词过滤
		if(keyword != null){
			// A null keyword accepts every .dzd file.
			String name = file.getName().toLowerCase();
			if(name.endsWith(".dzd") && name.indexOf(keyword) >= 0){
				return true;
			}else{
				return false;
			}
		}else if(file.getName().toLowerCase().endsWith(".dzd")){
			return true;
		}
		return false;
	}
}
