/*
 * Builds a GridView of item images from the item elements under its XML element, with the column
 * count read from that element's columns attribute. The adapter and click listener read the items,
 * loader, context and metrics through their owner reference. The element is kept so the attribute
 * can be read when the view is built.
 */
package com.alrelor.android.a.b.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alrelor.android.app.listen.audio3.StorageUtils;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

//九宫格列表
public final class GridPlugin extends ViewComponent {
	
	public GridPlugin(
			Context context,
			Element element, 
			LayoutMetrics metrics,
			ViewListener listener)
		{
        super(context, element, metrics, listener);	
        
        // createView reads the columns attribute from this element each time it builds a grid.
        gridElement = element;        
        //获取盒子里面的信息
		items = element.getElementsByTagName("item");	
		
		//图片加载
		imageLoader = ImageLoader.getInstance();

      }
	
	//创建图片列表
	private GridView createGridView(){
		   gridView =  new GridView (context);	  				
		   
		   RelativeLayout.LayoutParams  layoutParams = 
				   new RelativeLayout.LayoutParams (
				   RelativeLayout.LayoutParams.FILL_PARENT,
				   RelativeLayout.LayoutParams.FILL_PARENT);

	       gridView.setLayoutParams( layoutParams );	
	       //设置空隙
	       gridView.setPadding(metrics.padding, metrics.padding, metrics.padding, metrics.padding );
	       gridView.setGravity( Gravity.CENTER );
	      
	       //列数，默认为 2
	       gridView.setNumColumns( StorageUtils.parseIntOrDefault(gridElement.getAttribute("columns"),2 ));
	       
	       gridView.setAdapter(new GridAdapter(this));        
	       gridView.setOnItemClickListener(new GridItemClickListener(this));	       
	       
	       return gridView;
	}
	
	@Override
	public final View createView() {
		   //创建列表
		   gridView =  new GridView (context);	  				
		   
		   RelativeLayout.LayoutParams  layoutParams = 
				   new RelativeLayout.LayoutParams (
				   RelativeLayout.LayoutParams.FILL_PARENT,
				   RelativeLayout.LayoutParams.FILL_PARENT);

	       // Fills the parent both ways; the padding then insets the cells by metrics.padding on
	       // every side, e.g. 5 at width 480.
	       gridView.setLayoutParams( layoutParams );	
	       //设置空隙
	       gridView.setPadding(metrics.padding, metrics.padding, metrics.padding, metrics.padding );
	       gridView.setGravity( Gravity.CENTER );
	      
	       //列数，默认为 2
	       gridView.setNumColumns( StorageUtils.parseIntOrDefault(gridElement.getAttribute("columns"),2 ));
	       
	       // Each new grid gets its own adapter and click listener, both indexing the same shared
	       // items list.
	       gridView.setAdapter(new GridAdapter(this));        
	       gridView.setOnItemClickListener(new GridItemClickListener(this));	       
	       
	       return gridView;
	}
	
	
	//属性
	FrameLayout.LayoutParams itemLayoutParams = new FrameLayout.LayoutParams(                
            LinearLayout.LayoutParams.FILL_PARENT, 
            LinearLayout.LayoutParams.WRAP_CONTENT);  

	/**
	 * Replaced by a new GridView on every createView call.
	 */
	private GridView gridView = null;
	
	private Element gridElement = null;
	//盒子下边的元素
	NodeList items = null;
	//图片加载
	ImageLoader imageLoader = null;
	

}
