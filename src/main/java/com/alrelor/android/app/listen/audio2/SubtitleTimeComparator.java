package com.alrelor.android.app.listen.audio2;

import com.alrelor.android.app.listen.bean.SubtitlesBean;

import java.util.Comparator;

/**
 * Orders subtitle entries by ascending start time. Entries with equal times keep their relative
 * order under Collections.sort.
 */
final class SubtitleTimeComparator implements Comparator {

		/**
		 * Stored but never read by compare.
		 */
		final LrcLoader loader;

		SubtitleTimeComparator(LrcLoader loader) {
			this.loader = loader;
		}

		@Override
		public final int compare(Object obj1, Object obj2) {
			SubtitlesBean first = (SubtitlesBean) obj1;
			SubtitlesBean second = (SubtitlesBean) obj2;
			return (Integer.valueOf(first.getStartTime()))
					.compareTo(Integer.valueOf(second.getStartTime()));
		}	// public final int compare(Object obj1, Object obj2) end

}	// final class SubtitleTimeComparator implements Comparator end
