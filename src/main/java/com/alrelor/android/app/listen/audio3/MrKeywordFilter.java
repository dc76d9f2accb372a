/*
 * Accepts .mr files, ignoring case, whose name contains the keyword.
 */
package com.alrelor.android.app.listen.audio3;

import java.io.File;
import java.io.FileFilter;

final class MrKeywordFilter implements FileFilter {
	
	private final String keyword;
	
	
	MrKeywordFilter(String keyword){
		// Lowercasing once here matches the lowercased names in accept; e.g. keyword "Unit"
		// matches "my_unit2.mr".
		this.keyword = keyword != null ? keyword.toLowerCase() : null;
	}
	
	@Override
	public final boolean accept(final File file){
		// A null keyword accepts every .mr file.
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
