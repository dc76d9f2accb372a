/*
 * One subtitle entry: its start time and position in the audio, English and Chinese text, an extra
 * note and optional image bytes. It is Parcelable: writeToParcel lays the fields out in a fixed
 * order, and CREATOR, a SubtitlesBeanCreator, reads them back in that same order. The fields are
 * package-private so the creator can fill them directly.
 */
package com.alrelor.android.app.listen.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SubtitlesBean implements Parcelable  {
	/** 在媒体中的开始时间,-1表示无效数据 */
	int startTime = -1;
	/** 在音频数据中的起始位置,-1表示无效数据 */
	int audioStart = -1;
	/** 在音频数据中的长度,-1表示无效数据 */
	int audioLength = -1;
	/** 英文内容 */
	String enText = null;
	/** 中文内容 */
	String cnText = null;
	/** 扩展内容 */
	String extra = null;
	/** 图片数据,null表示无图片数据 */
	byte[] image = null;

	public final int getStartTime() {
		return startTime;
	}
	public final void setStartTime(int startTime) {
		this.startTime = startTime;
	}
	public final void setEnText(String enText) {
		this.enText = enText;
	}
	/**
	 * Stores the array reference itself, so later changes to the caller's array show through.
	 */
	public final void setImage(byte[] image) {
		this.image = image;
	}
	public final int getAudioStart() {
		return audioStart;
	}
	public final void setAudioStart(int audioStart) {
		this.audioStart = audioStart;
	}
	public final void setCnText(String cnText) {
		this.cnText = cnText;
	}
	public final int getAudioLength() {
		return audioLength;
	}
	public final void setAudioLength(int audioLength) {
		this.audioLength = audioLength;
	}
	public final void setExtra(String extra) {
		this.extra = extra;
	}
	public final String getEnText() {
		return enText;
	}
	public final String getCnText() {
		return cnText;
	}
	public final String getExtra() {
		return extra;
	}
	public final byte[] getImage() {
		return image;
	}
	@Override
	public int describeContents() {
		// Returns 0 because none of the written fields is a file descriptor.
		return 0;
	}
	
	/** 把属性值显示成文本 */
	@Override
	public String toString() {
		// The parts are appended with no separator between them.
		StringBuilder sb = new StringBuilder();
		sb.append("起始时间:" + startTime);
		sb.append("音频起始位置:" + audioStart);
		sb.append("音频长度:" + audioLength);
		sb.append("英文句子:" + enText);
		sb.append("中文句子:" + cnText);
		sb.append("扩展解释:" + extra);
		// Only whether an image exists is printed, not its bytes.
		sb.append("图片数据:" + (image != null));
		return sb.toString();
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(startTime);
		dest.writeInt(audioStart);
		dest.writeInt(audioLength);
		dest.writeString(enText);
		dest.writeString(cnText);
		dest.writeString(extra);
		// The length is written first so the reader can size its buffer. A null image and an empty
		// array both write 0, and the reader then leaves image null.
		if (image != null) {
			dest.writeInt(image.length);
			dest.writeByteArray(image);
		} else {
			dest.writeInt(0);
		}
	}
	/**
	 * Android looks up this static field by name when it rebuilds the object from a Parcel.
	 */
	public static final Creator CREATOR = new SubtitlesBeanCreator();
}
