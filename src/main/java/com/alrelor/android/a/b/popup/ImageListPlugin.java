/*
 * Builds a vertical list of rows from the item elements under its XML element, each row showing a
 * cover image, three text attributes and a status icon. Every row is created up front in
 * createView, with no adapter or recycling. Covers come from the shared ImageLoader: a bitmap
 * returned at once is shown. Otherwise the placeholder is shown, and an ImageViewCallback2 holding
 * that row's ImageView is passed to the loader. Taps go to an ElementClickListener built with the
 * row's element.
 */
package com.alrelor.android.a.b.popup;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alrelor.android.app.listen.qqssxhy.R;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

//带封面和文字信息的图片列表插件
public final class ImageListPlugin extends ViewComponent {
	
	public ImageListPlugin(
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
	private LinearLayout createLayout(){
		
		//外部线性布局
		LinearLayout  listLayout = new LinearLayout (context);
		
		//  列表排列 
		listLayout.setLayoutParams(itemLayoutParams);
		listLayout.setOrientation(LinearLayout.VERTICAL);
        //设置内部空隙
		listLayout.setPadding(10, 5, 10, 5);
		
		
		for(int i = 0;items != null && i < items.getLength(); i++)
        {      
            final Element element = (Element)items.item(i);    
    		// 内部线性部局
            LinearLayout linearLayout  = new LinearLayout (context);
            linearLayout.setLayoutParams(itemLayoutParams);
            linearLayout.setPadding(0, 3, 0, 3);	
            
            final View  view =  LayoutInflater.from( context  ).inflate( R.layout.plugins_item_list_image, null );
           ((TextView)view.findViewById(R.id.textView1)).setText(element.getAttribute("title"));//标题
           ((TextView)view.findViewById(R.id.textView2)).setText(element.getAttribute("info"));
           ((TextView)view.findViewById(R.id.textView3)).setText(element.getAttribute("ext"));
           
           //根据 fileIsFine 属性显示状态图标
           ImageView statusIcon = (ImageView)view.findViewById(R.id.imageView2);
           if("true".equalsIgnoreCase(element.getAttribute("fileIsFine")))
           {
           	statusIcon.setVisibility(android.view.View.VISIBLE);
           }else{
           	statusIcon.setVisibility(android.view.View.GONE);
           }
           linearLayout.addView(view);
           //内部列表添加到布局
           listLayout.addView( linearLayout);
           
           
           //ImageView
           final ImageView iv = (ImageView ) view.findViewById( R.id.imageView1 );
           
           final Bitmap bitmap = imageLoader.load(
           		context, 
           		element.getAttribute("img"), 
           		new ImageViewCallback2(this, iv ));
           	
           if ( bitmap == null ){
   			iv.setImageResource( R.drawable.page_load_item_image );
   		} else{
   			
   			iv.setImageBitmap(bitmap);    	
   		}
        	
        	android.widget.RelativeLayout.LayoutParams   localLayoutParams = (android.widget.RelativeLayout.LayoutParams)iv.getLayoutParams();
        	localLayoutParams.width = metrics.coverWidth;
        	localLayoutParams.height = metrics.coverHeight;
            iv.setLayoutParams(localLayoutParams );	
            
           view.setOnClickListener( new ElementClickListener(this, element )) ;
         
       }
		
		return listLayout;
	}
	
	@Override
	public final View createView() {
		   //外部线性布局
			LinearLayout  listLayout = new LinearLayout (context);
			
			//  列表排列 
			listLayout.setLayoutParams(itemLayoutParams);
			// Rows stack top to bottom in the same order as the item elements.
			listLayout.setOrientation(LinearLayout.VERTICAL);
	        //设置内部空隙
			listLayout.setPadding(10, 5, 10, 5);
			
			
			// A null item list yields an empty layout, since the null test runs before the bound
			// test on each pass.
			for(int i = 0;items != null && i < items.getLength(); i++)
	        {      
	            final Element element = (Element)items.item(i);    
	    		// 内部线性部局
	            LinearLayout linearLayout  = new LinearLayout (context);
	            // One itemLayoutParams object is shared by the outer layout and every row wrapper,
	            // so changing it changes them all.
	            linearLayout.setLayoutParams(itemLayoutParams);
	            linearLayout.setPadding(0, 3, 0, 3);	
	            
	            // Inflated with no parent, then filled: textView1 gets title, textView2 info,
	            // textView3 ext.
	            final View  view =  LayoutInflater.from( context  ).inflate( R.layout.plugins_item_list_image, null );
	           ((TextView)view.findViewById(R.id.textView1)).setText(element.getAttribute("title"));//标题
	           ((TextView)view.findViewById(R.id.textView2)).setText(element.getAttribute("info"));
	           ((TextView)view.findViewById(R.id.textView3)).setText(element.getAttribute("ext"));
	           
	           //根据 fileIsFine 属性显示状态图标
	           ImageView statusIcon = (ImageView)view.findViewById(R.id.imageView2);
	           // Case is ignored, so TRUE also shows the icon; any other value, or no attribute,
	           // hides it with GONE so it takes no space.
	           if("true".equalsIgnoreCase(element.getAttribute("fileIsFine")))
	           {
	           	statusIcon.setVisibility(android.view.View.VISIBLE);
	           }else{
	           	statusIcon.setVisibility(android.view.View.GONE);
	           }
	           // The row is attached before its image is requested, so whatever sets the image
	           // later works on a view already in the layout.
	           linearLayout.addView(view);
	           //内部列表添加到布局
	           listLayout.addView( linearLayout);
	           
	           
	           //ImageView
	           final ImageView iv = (ImageView ) view.findViewById( R.id.imageView1 );
	           
	           final Bitmap bitmap = imageLoader.load(
	           		context, 
	           		element.getAttribute("img"), 
	           		new ImageViewCallback2(this, iv ));
	           	
	           // Null means nothing is ready yet, so the placeholder drawable fills the slot.
	           if ( bitmap == null ){
	   			iv.setImageResource( R.drawable.page_load_item_image );
	   		} else{
	   			
	   			iv.setImageBitmap(bitmap);    	
	   		}
	        	
	        	// The cast requires the inflated image to sit in a RelativeLayout; its inflated
	        	// params are kept and only the size changes, e.g. 120 by 158 at width 480.
	        	android.widget.RelativeLayout.LayoutParams   localLayoutParams = (android.widget.RelativeLayout.LayoutParams)iv.getLayoutParams();
	        	localLayoutParams.width = metrics.coverWidth;
	        	localLayoutParams.height = metrics.coverHeight;
	            iv.setLayoutParams(localLayoutParams );	
	            
	           // Each row's listener is given the element itself, so no index lookup happens on a
	           // tap.
	           view.setOnClickListener( new ElementClickListener(this, element )) ;
	         
	       }
			
			// The caller receives the outer layout; the plugin keeps no reference to it.
			return listLayout;
      
	}
	
	
	//属性
	//外部布局参数
	FrameLayout.LayoutParams itemLayoutParams = new FrameLayout.LayoutParams(                
            LinearLayout.LayoutParams.FILL_PARENT, 
            LinearLayout.LayoutParams.WRAP_CONTENT);  

	//盒子下边的元素
	private NodeList items = null;
	//图片加载
	private ImageLoader imageLoader = null;

}
