package com.alrelor.android.app.listen.audio3;

import java.io.File;
import java.util.Comparator;

/**
 * 录音名称的比较器,升序排列
 *
 */
final class MrNameComparator implements Comparator {
	
	/**
	 * 名称升序排列
	 * @param o1
	 * @param o2
	 * @return
	 */
	@Override
	public final int compare(final Object o1,final Object o2){
		// This is case-sensitive ascending order by name. Numbers in names compare as text, so
		// "10" sorts before "9".
		return ((File)o1).getName().compareTo(((File)o2).getName());
	}
}
