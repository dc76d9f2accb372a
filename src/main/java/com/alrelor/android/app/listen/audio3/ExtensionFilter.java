/*
 * Keeps visible directories, and visible files whose lowercased name ends with any entry of the
 * extensions array.
 */
package com.alrelor.android.app.listen.audio3;

import java.io.File;
import java.io.FileFilter;

/**
 * 文件扩展名的文件过滤器
 * 过滤后的文件不是隐藏文件，并且是目录或者不是目录并且符合指定的扩展名
 */
public final class ExtensionFilter implements FileFilter {
	
	//扩展名数组
	private final String[] extensions;
	
	/**
	 * 构造方法
	 * @param extensions 文件扩展名的数组
	 */
	public ExtensionFilter(String[] extensions){
		this.extensions = extensions;
	}
	
	/**
	 * 执行文件过滤
	 * @return 是否接受此文件
	 */
	@Override
	public final boolean accept(final File file){
		if(!file.isHidden()){
			if(file.isDirectory()){
				return true;
			}else{
				int idx = 0;
				// A null array matches no file; entries are not lowercased, so they must be
				// lowercase, e.g. ".mp3", to match "A.MP3".
				while(extensions != null && idx < extensions.length){
					if(file.getName().toLowerCase().endsWith(extensions[idx])){
						return true;
					}
					idx ++;
				}
				return false;
			}
		}else{
			return false;
		}
	}
}
