package com.alrelor.android.app.listen.audio3;

import java.io.File;
import java.io.FileFilter;

final class MrKeywordFilter implements FileFilter {
	
	private final String keyword;
	
	
	MrKeywordFilter(String keyword){
		this.keyword = keyword;
	}
	
	@Override
	public final boolean accept(final File file){
		// The keyword is matched against the lower-cased name, so an upper-case keyword never
		// matches. A null keyword accepts every .mr file.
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
