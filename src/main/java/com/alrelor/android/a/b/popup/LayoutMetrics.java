/*
 * Derives every UI size from the screen width and height passed to the constructor. Most sizes
 * scale from the width, with heights kept in fixed ratios such as the 142:188 cover shape, while
 * text sizes use the longer side. The worked numbers below use a 480 by 800 screen.
 */
package com.alrelor.android.a.b.popup;

import com.alrelor.android.app.listen.audio3.Logger;

/**
 * 一些基础配置，我这里只是想根据屏幕的宽来设置，ui界面的大小
 */
//基础配置类
public final class LayoutMetrics {

    /**
     * These defaults are all replaced by the constructor.
     */
    public int thumbWidth = 72;
	public int thumbHeight = 72;
//书籍封面
	public int coverWidth = 142;
	public int coverHeight = 188;
	
	public int coverWidthLarge = 142;
	public int coverHeightLarge = 188;
	
    //------> unitPadding 一些填充内容
	public int unitPadding = 6;
	
	public int contentWidth = 320;
	
	public int contentHeight = 100;
	public int screenWidth = 320;

	public int bannerHeight = 100;
	
	public int quarterWidth = 100;
	
	public int innerWidth = 320;
	public int innerHeight = 480;
	
	public int innerMarginX = 100;
	public int innerMarginY = 100;
	
	public int dialogWidth = 142;
	public int dialogHeight = 188;
	
	//文本的尺寸
	public int textSizeLdpi = 10;
	public int textSizeMdpi = 20;
	public int textSizeHdpi = 30;
	
	//列表
	public int listWidth = 225;
	public int listHeight = 150;
	
	//空隙
	public int padding = 5;
	
    //全局宽度
	public float width;
	
	//全局高度
	public float height;
	
	public LayoutMetrics(float width, float height) {

		// 设置宽度和高度
		this.width = width;
		this.height = height;

		// Capped at 142, so every width from 568 up gives 142; 480 gives 120.
		coverWidth = (int) Math.min(this.width / 4.0f, 142);
		
		// 480 gives 68; the 72 cap applies from 504 up.
		thumbWidth = (int) Math.min(this.width / 7.0f, 72);
		
		
		// Keeps the 142:188 shape: 120 gives 158 after truncation; thumbnails stay square.
		coverHeight = (int) ((float) coverWidth / 142.0f * 188.0f);
		thumbHeight = thumbWidth;
		
		//屏幕宽度分为32个单位
		unitPadding = (int) ( (this.width/(32f)) / 2f + 1);
		
		float width_unit = this.width/32f;
		// Ten of 32 width units: 480 gives 150 wide and 198 high; unitPadding is 8.
		coverWidthLarge = (int) (width_unit*10);
		coverHeightLarge = (int) ( (float)coverWidthLarge / 142.0f * 188.0f);
		
		// 31 units leave one unit spare: 480 gives 465 by 145, in a 320:100 ratio.
		contentWidth = (int)(width_unit * (32 - 1));
		contentHeight = (int) ((float) contentWidth / 320.0f * 100.0f);
		
		screenWidth = (int)width;
		// The banner also keeps 320:100: 480 gives 150.
		bannerHeight = (int) ( (float)screenWidth / 320f * 100f );
		
		// This is integer division: 322 gives 80.
		quarterWidth = screenWidth / 4;
		
		// 480 by 800 gives a 432 by 560 box with margins 24 and 120, centring it.
		innerWidth = (int) (width * 0.9);// 9/10
		innerHeight = (int) (height * 0.7);// 7/10
		
		innerMarginX = (int)((width-innerWidth)/2.0f);
		innerMarginY =  (int)((height-innerHeight)/2.0f);
		
		// 480 gives 137 wide and 181 high, again in the cover ratio.
		dialogWidth = (int)(width/3.5);
		dialogHeight = (int) ((float)dialogWidth / 142.0f * 188.0f);
		
		
		//以宽高中较大者为基准
		float base_width = width > height ? width : height;
		
		// Based on the longer side, so portrait and landscape give the same sizes: 800 gives 17,
		// 20 and 22.
		textSizeLdpi = (int)(  7f * base_width / 320f  );
		textSizeMdpi = (int)(  8f * base_width / 320f  );
		textSizeHdpi = (int)(  9f * base_width / 320f  );
		Logger.debug("text_font_size_ldpi:"+ textSizeLdpi);
		Logger.debug("text_font_size_mdpi:"+ textSizeMdpi);
		Logger.debug("text_font_size_hdpi:"+ textSizeHdpi);
		
		
		float width_base = this.width/32f;
		// Half of 31 units: 480 gives 232 by 154 in a 225:150 ratio; padding is a third of a unit,
		// 5.
		listWidth = (int) ( (width_base * (32-1)) /2.0f );
		listHeight = (int) ((float)listWidth / 225.0f * 150.0f);
		padding = (int) (width_base / 3f );
		
	}
	
	//更新图片信息大小
	private void updateIconSizes(float width) {
		
		// Repeats the constructor's cover and thumbnail formulas for a new width alone.
		coverWidth = (int) Math.min(width / 4.0f, 142);
		
		thumbWidth = (int) Math.min(width / 7.0f, 72);
		
		
		coverHeight = (int) ((float) coverWidth / 142.0f * 188.0f);
		thumbHeight = thumbWidth;
		
	}
	
	
	//更新内部界面的信息大小
	private void updateInnerSizes(float width , float height) {
		
		// Repeats the constructor's dialog and inner-box formulas for new dimensions.
		dialogWidth = (int)(width/3.5);
		dialogHeight = (int) ((float)dialogWidth / 142.0f * 188.0f);
		
		innerWidth = (int) (width * 0.9);// 9/10
		innerHeight = (int) (height * 0.7);// 7/10
		
		innerMarginX = (int)((width-innerWidth)/2.0f);
		innerMarginY =  (int)((height-innerHeight)/2.0f);
		
		
	}
	
	//更新封面信息
	private void updateCoverSizes(float width) {
		
		// Repeats the constructor's padding and large-cover formulas.
		unitPadding = (int) ( (width/(32f)) / 2f + 1);
		
		float width_unit = width/32f;
		coverWidthLarge = (int) (width_unit*10);
		coverHeightLarge = (int) ( (float)coverWidthLarge / 142.0f * 188.0f);
		
	}
	
	
	//更新文本尺寸信息
	private void updateTextSizes(float width , float height) {
		float base_width = width > height ? width : height;
		
		textSizeLdpi = (int)(  7f * base_width / 320f  );
		textSizeMdpi = (int)(  8f * base_width / 320f  );
		textSizeHdpi = (int)(  9f * base_width / 320f  );
		
		Logger.debug("text_font_size_ldpi:"+ textSizeLdpi);
		Logger.debug("text_font_size_mdpi:"+ textSizeMdpi);
		Logger.debug("text_font_size_hdpi:"+ textSizeHdpi);
		
	}
	
	
	//更新主要内容信息
	private void updateContentSizes(float width) {
		
		contentWidth = (int)( (width/32f) * (32 - 1));
		contentHeight = (int) ((float) contentWidth / 320.0f * 100.0f);
		
	}
	
	
	//更新屏幕信息
	private void updateScreenSizes(float width) {
		
		screenWidth = (int)width;
		bannerHeight = (int) ( (float)screenWidth / 320f * 100f );
		
		quarterWidth = screenWidth / 4;
		
	}
	
	
	//更新列表信息
	private void updateListSizes(float width) {
		
		float base_width = width/32f;
		listWidth = (int) ( (base_width * (32-1)) /2.0f );
		listHeight = (int) ((float)listWidth / 225.0f * 150.0f);
		padding = (int) (base_width / 3f );
		
		
	}

}
