/*
 * Builds a horizontal Gallery of cover images from the item elements under its XML element. The
 * adapter, click listener, selection listener, image callback and scroll tasks all reach items and
 * gallery through owner references, so createView must run before any of them fires. Selection
 * starts at index 1, the same spot the start task returns to.
 */
package com.alrelor.android.a.b.popup;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.LinearLayout;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

//可横向滑动的图片画廊插件
public final class GalleryPlugin extends ViewComponent {
	
	public GalleryPlugin(
			Context context,
			Element element, 
			LayoutMetrics metrics, 
			ViewListener listener) {
		super(context, element, metrics, listener);
		
		//获取盒子里面的信息
		items = element.getElementsByTagName("item");
		//图片加载
		imageLoader = ImageLoader.getInstance();

		
	}
	
	//创建图片列表
	private Gallery createGallery(){
		gallery = new Gallery( context );
		
		gallery.setLayoutParams(itemLayoutParams);
		gallery.setFadingEdgeLength(0);//不显示边缘渐隐
		//按条目间隔
		gallery.setSpacing( metrics.unitPadding );
		//创建适配器
		gallery.setAdapter( new GalleryAdapter( this ) );
		
		gallery.setSelection(1);
		//一些事件
		gallery.setOnItemClickListener( new GalleryItemClickListener(this));
		gallery.setOnItemSelectedListener( new GalleryItemSelectedListener(this) );
		return gallery;
	}
	
	@Override
	public final View createView() {
				gallery = new Gallery( context );
				
				gallery.setLayoutParams(itemLayoutParams);
				gallery.setFadingEdgeLength(0);//不显示边缘渐隐
				//按条目间隔
				gallery.setSpacing( metrics.unitPadding );
				//创建适配器
				gallery.setAdapter( new GalleryAdapter( this ) );
				
				gallery.setSelection(1);
				//一些事件
				gallery.setOnItemClickListener( new GalleryItemClickListener(this));
				gallery.setOnItemSelectedListener( new GalleryItemSelectedListener(this) );
				return gallery;
	}
	
	//属性
	//外部盒子
	FrameLayout.LayoutParams itemLayoutParams = new FrameLayout.LayoutParams(                
            LinearLayout.LayoutParams.FILL_PARENT, 
            LinearLayout.LayoutParams.WRAP_CONTENT);
	
	
	/**
	 * Null until createView; each call replaces it with a new Gallery, and callbacks look views up
	 * in whichever one is current.
	 */
	Gallery gallery = null;
    
    //盒子下边的元素
	NodeList items = null;
	//图片加载
	ImageLoader imageLoader = null;

}
