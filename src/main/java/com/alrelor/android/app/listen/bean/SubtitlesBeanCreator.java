/*
 * Rebuilds SubtitlesBean objects from a Parcel for Android's Parcelable mechanism. It reads the
 * fields in exactly the order SubtitlesBean.writeToParcel writes them.
 */
package com.alrelor.android.app.listen.bean;

import android.os.Parcel;
import android.os.Parcelable;

/*
 * SubtitlesBean的Parcelable.Creator
 */
final class SubtitlesBeanCreator implements Parcelable.Creator {
	
	private static SubtitlesBean readFromParcel(Parcel source) {
		SubtitlesBean sb = new SubtitlesBean();

		sb.startTime = source.readInt();
		sb.audioStart = source.readInt();
		sb.audioLength = source.readInt();
		sb.enText = source.readString();
		sb.cnText = source.readString();
		sb.extra = source.readString();

		// The length prefix sets the buffer size, and readByteArray needs an array of the same
		// length that was written.
		int size = source.readInt();
		// Zero means no image, so image stays null rather than becoming an empty array.
		if (size > 0) {
			sb.image = new byte[size];
			source.readByteArray(sb.image);
		}
		return sb;
	}

	/**
	 * The array's elements start as null.
	 */
	private static SubtitlesBean[] newBeanArray(int size) {
		return new SubtitlesBean[size];
	}

	@Override
	public final Object createFromParcel(Parcel source) {
		return readFromParcel(source);
	}

	@Override
	public final Object[] newArray(int size) {
		return newBeanArray(size);
	}
}
