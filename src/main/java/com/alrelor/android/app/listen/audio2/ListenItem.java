/*
 * Holds one audio item together with its subtitle list and derives values from that list. The list
 * is raw-typed but is read as SubtitlesBean elements, so anything else in it throws
 * ClassCastException.
 */
package com.alrelor.android.app.listen.audio2;

import com.alrelor.android.app.listen.bean.SubtitlesBean;

import java.util.List;

public abstract class ListenItem {
	public String name = null;//名称
	public String fileParent = null;//所在目录
	public String fileName = null;//物理文件名称
	public String soundFilePath = null;//音频文件
	public int duration = 0;//音频总时长
	public List list = null;//字幕列表
	public int status = 0;//状态
	public boolean haveCnText = false;//是否有中文字幕
	
	/**
	 * Returns each subtitle's start time in list order. For starts 0, 1500 and 4200 the result is
	 * {0, 1500, 4200}. A null or empty list gives a zero-length array, never null.
	 */
	public int[] getSoundStep() {
		int[] result;
		if(list!=null && list.size()>0){
			result = new int[list.size()];
			for(int i=0; list!=null && i<list.size(); i++){
				result[i] = ((SubtitlesBean) list.get(i)).getStartTime();
			}
		}else{
			result = new int[0];
		}
		return result;
	}

	public int getDuration() {
		return duration;
	}
	/**
	 * Joins each non-null extra text, trimmed, each followed by "\n". Extras " a " and "b" give
	 * "a\nb\n"; an empty or null list gives "".
	 */
	public String getExtContent(){
		StringBuilder builder = new StringBuilder();
		for(int i=0; list!=null && i<list.size(); i++){
			SubtitlesBean item = (SubtitlesBean) list.get(i);
			if(item!=null && item.getExtra()!=null){
				builder.append(item.getExtra().trim()).append("\n");
			}
		}
		return builder.toString();
	}

	public String getFileName() {
		return fileName;
	}

	public String getFileParent() {
		return fileParent;
	}

	public List getList() {
		return list;
	}

	public String getName() {
		return name;
	}

	public String getSoundFilePath() {
		return soundFilePath;
	}

	public int getStatus() {
		return status;
	}
	public boolean isHaveCnText() {
		return haveCnText;
	}
	@Override
	public String toString(){
		StringBuilder builder = new StringBuilder();
		builder.append("名称:").append(name).append("\r\n");
		builder.append("目录:").append(fileParent).append("\r\n");
		builder.append("物理文件名:").append(fileName).append("\r\n");
		builder.append("音频文件:").append(soundFilePath).append("\r\n");
		builder.append("音频总时长:").append(duration).append("\r\n");
		builder.append("状态:").append(status).append("\r\n");
		// Each subtitle is rendered with its own toString on a separate CRLF-terminated line.
		for(int i=0; list!=null && i<list.size(); i++){
			builder.append(list.get(i)).append("\r\n");
		}
		return builder.toString();
	}
}
