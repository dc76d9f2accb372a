/*
 * Builds a vertical list of icon rows from the item elements under its XML element, each row
 * showing a thumbnail with the item's title and info. All rows are created at once in createView
 * with no recycling. Thumbnails come from the shared ImageLoader, with the placeholder shown until
 * a ListImageCallback, when called, sets the bitmap on that row's ImageView. Each row's tap goes
 * to the plugin's listener through ListItemClickListener2.
 */
package com.alrelor.android.a.b.popup;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alrelor.android.app.listen.qqssxhy.R;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

//带图标的列表插件
public final class ListPlugin extends ViewComponent {
	
	public ListPlugin(
			Context context,
			Element element, 
			LayoutMetrics metrics,
			ViewListener listener)
		{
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
		listLayout.setPadding(0, 0, 0, 0);
		
		
		for(int i = 0;items != null && i < items.getLength(); i++)
        {      
            final Element element = (Element)items.item(i);     
    		// 内部线性部局
            LinearLayout linearLayout  = new LinearLayout (context);
            linearLayout.setLayoutParams(itemLayoutParams);
            linearLayout.setPadding(0, 0, 0, 0);	
            
            final View  view =  LayoutInflater.from( context  ).inflate( R.layout.plugins_item_list_icon, null );
            ((TextView)view.findViewById(R.id.textView1)).setText(element.getAttribute("title"));//标题
            ((TextView)view.findViewById(R.id.textView2)).setText(element.getAttribute("info"));
            linearLayout.addView(view);
            //内部列表添加到布局
            listLayout.addView( linearLayout);
            
            
            //图片
            final ImageView iv = (ImageView ) view.findViewById( R.id.imageView1 );
            
            
            final Bitmap bitmap = imageLoader.load(
            		context, 
            		element.getAttribute("img"), 
            		new ListImageCallback(this, iv ));
            	
            if ( bitmap == null ){
    			iv.setImageResource( R.drawable.page_load_item_image );
    		} else{
    			
    			iv.setImageBitmap(bitmap);    	
    		}
            
                RelativeLayout.LayoutParams  layoutParams = new RelativeLayout.LayoutParams ( 
         				metrics.thumbWidth,
         				metrics.thumbHeight);
             layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
       
             iv.setLayoutParams( layoutParams );	
             

            view.setOnClickListener( new ListItemClickListener2(this, element )) ;
          
        }
		
		return listLayout;
	}
	
	
	
	@Override
	public final View createView() {
		   //外部线性布局
			LinearLayout  listLayout = new LinearLayout (context);
			
			//  列表排列 
			listLayout.setLayoutParams(itemLayoutParams);
			// Rows stack top to bottom in item order, with no padding on the outer layout or the
			// row wrappers.
			listLayout.setOrientation(LinearLayout.VERTICAL);
			listLayout.setPadding(0, 0, 0, 0);
			
			
			// A null item list gives an empty layout; the null test precedes the bound test on
			// every pass.
			for(int i = 0;items != null && i < items.getLength(); i++)
	        {      
	            final Element element = (Element)items.item(i);     
	    		// 内部线性部局
	            LinearLayout linearLayout  = new LinearLayout (context);
	            // The same LinearLayout.LayoutParams object serves the outer layout and every
	            // wrapper, so one change affects them all.
	            linearLayout.setLayoutParams(itemLayoutParams);
	            linearLayout.setPadding(0, 0, 0, 0);	
	            
	            // Inflated with no parent; textView1 gets the title and textView2 the info
	            // attribute.
	            final View  view =  LayoutInflater.from( context  ).inflate( R.layout.plugins_item_list_icon, null );
	            ((TextView)view.findViewById(R.id.textView1)).setText(element.getAttribute("title"));//标题
	            ((TextView)view.findViewById(R.id.textView2)).setText(element.getAttribute("info"));
	            linearLayout.addView(view);
	            //内部列表添加到布局
	            listLayout.addView( linearLayout);
	            
	            
	            //图片
	            final ImageView iv = (ImageView ) view.findViewById( R.id.imageView1 );
	            
	            
	            // A bitmap ready now shows at once; null shows the placeholder and leaves the
	            // update to the callback, which holds this row's ImageView.
	            final Bitmap bitmap = imageLoader.load(
	            		context, 
	            		element.getAttribute("img"), 
	            		new ListImageCallback(this, iv ));
	            	
	            if ( bitmap == null ){
	    			iv.setImageResource( R.drawable.page_load_item_image );
	    		} else{
	    			
	    			iv.setImageBitmap(bitmap);    	
	    		}
	            
	                // A new params object replaces the inflated one, so only this size and the
	                // centring rule apply: 68 square at width 480, since thumbnails are square.
	                RelativeLayout.LayoutParams  layoutParams = new RelativeLayout.LayoutParams ( 
	         				metrics.thumbWidth,
	         				metrics.thumbHeight);
	             layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
	       
	             iv.setLayoutParams( layoutParams );	
	             

	            // The listener carries the element itself, so a tap needs no index lookup.
	            view.setOnClickListener( new ListItemClickListener2(this, element )) ;
	          
	        }
			
			// The caller gets the outer layout; the plugin keeps no reference to it.
			return listLayout;
      
	}
	
	
	//属性
	//外部线性布局
	LinearLayout.LayoutParams itemLayoutParams = new LinearLayout.LayoutParams(                
            LinearLayout.LayoutParams.FILL_PARENT, 
            LinearLayout.LayoutParams.WRAP_CONTENT);

	//盒子下边的元素
	private NodeList items = null;
	
	//图片加载
	private ImageLoader imageLoader = null;
	
	

}
