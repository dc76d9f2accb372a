/*
 * Application subclass that keeps display settings (font size, colours, text mode, picture and
 * subtitle switches, background image) as plain fields with getters and setters. The values live
 * only in these fields, and no code here loads or stores them. Colours are packed ARGB ints as
 * used by android.graphics.Color.
 */
package com.alrelor.android.app.listen.bean;

import android.app.Application;
import android.graphics.Color;

import com.alrelor.android.app.listen.qqssxhy.R;

/**
 * 保存用户的相关配置（字体大小，颜色，显示项目等）
 */
public class MyApplication extends Application{
	/**当前的字体大小 */
	private int fontSize = 16;
	
	/**当前的中文字体颜色*/
	private int chineseFontColor = Color.BLACK;
	
	/**当前的英文字体颜色*/
	private int englishFontColor = Color.BLACK;
	
	/**当前的高亮颜色*/
	private int highlightColor = Color.BLUE;
	
	/**当前的背景颜色*/
	private int backgroundColor;
	
	/**显示的文字的类型 */
	private int showText = 1;
	
	/**是否显示配图*/
	private boolean showPictures = true;
	
	/**是否显示字幕*/
	private boolean showSubtitles = true;
	
	/**背景图片资源*/
	private int backgroundImage = R.drawable.bg_jpg_1; 
	
	/**
	 * No range check is done, so zero or negative sizes are stored as given.
	 */
	public final void setFontSize(int fontSize) {
		this.fontSize = fontSize;
	}

	/**
	 * This setter is private, so outside code cannot change the background colour. The field has
	 * no initialiser, so getBackgroundColor returns 0 unless it is set from inside this class.
	 */
	private void setBackgroundColor(int backgroundColor) {
		this.backgroundColor = backgroundColor;
	}

	public final int getFontSize() {
		return fontSize;
	}

	public final void setChineseFontColor(int chineseFontColor) {
		this.chineseFontColor = chineseFontColor;
	}

	public final void setShowPictures(boolean showPictures) {
		this.showPictures = showPictures;
	}

	public final int getChineseFontColor() {
		return chineseFontColor;
	}

	public final void setEnglishFontColor(int englishFontColor) {
		this.englishFontColor = englishFontColor;
	}

	public final void setShowSubtitles(boolean showSubtitles) {
		this.showSubtitles = showSubtitles;
	}

	public final int getEnglishFontColor() {
		return englishFontColor;
	}

	/**
	 * The text mode is a number, default 1, and its values are not checked here.
	 */
	public final void setShowText(int showText) {
		this.showText = showText;
	}

	public final int getBackgroundColor() {
		return backgroundColor;
	}

	public final void setHighlightColor(int highlightColor) {
		this.highlightColor = highlightColor;
	}

	public final int getShowText() {
		return showText;
	}

	/**
	 * Stores a drawable resource id, like the default, without checking that the resource exists.
	 */
	public final void setBackgroundImage(int backgroundImage) {
		this.backgroundImage = backgroundImage;
	}

	public final boolean getShowPictures() {
		return showPictures;
	}

	public final boolean getShowSubtitles() {
		return showSubtitles;
	}

	public final int getHighlightColor() {
		return highlightColor;
	}

	public final int getBackgroundImage() {
		return backgroundImage;
	}

	/** 把属性值显示成文本 */
	@Override
	public String toString() {
		// Leaves out highlightColor, showSubtitles and backgroundImage. Colours print as signed
		// decimal ints, so for example Color.BLACK prints as -16777216.
		StringBuilder sb = new StringBuilder();
		sb.append("字体大小:").append(fontSize).append(" ");
		sb.append("中文字体颜色:").append(chineseFontColor).append(" ");
		sb.append("英文字体颜色:").append(englishFontColor).append(" ");
		sb.append("背景颜色:").append(backgroundColor).append(" ");
		sb.append("显示文本:").append(showText).append(" ");
		sb.append("是否显示图片:").append(showPictures).append(" ");
		return sb.toString();
	}

}
