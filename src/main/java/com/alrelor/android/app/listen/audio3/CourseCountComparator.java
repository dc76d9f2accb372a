/*
 * Sorts CourseInfo objects from the largest getTotal value to the smallest.
 */
package com.alrelor.android.app.listen.audio3;

import com.alrelor.android.app.listen.bean.CourseInfo;

import java.util.Comparator;

/**
 * 课程的数量的比较,降序
 *
 */
final class CourseCountComparator implements Comparator {
	/**
	 * 比较属性
	 */
	@Override
	public final int compare(final Object o1,final Object o2) {
		// Operands are swapped, o2 before o1, to reverse the order.
		return ( new Integer( ( (CourseInfo)o2).getTotal() ) ).compareTo( ( (CourseInfo)o1).getTotal() );
	}
}
