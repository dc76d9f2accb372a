/*
 * Supplies the gallery's item views, one per item element held by the owning plugin, at the same
 * index. Each view is a new ImageView showing the item's img attribute. The image loader returns a
 * bitmap at once or null. When it returns null, a GalleryImageCallback later finds the view again
 * through the URL set as its tag.
 */
package com.alrelor.android.a.b.popup;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.alrelor.android.app.listen.qqssxhy.R;

import org.w3c.dom.Element;

final class GalleryAdapter extends BaseAdapter {

	final GalleryPlugin owner;
	
	GalleryAdapter( GalleryPlugin galleryPlugin)
    {
        this(galleryPlugin, (byte)0);
    }


	
	//返回条目数量
	@Override
	public final int getCount() {
		// Zero when the plugin has no item list, so the gallery stays empty.
		return owner.items != null ? owner.items.getLength() : 0;
	}

	@Override
	public final Object getItem(int position) {
		return null;
	}

	@Override
	public final long getItemId(int position) {
		return 0;
	}

	//创建元素
	@Override
	public final View getView(int position, View view, ViewGroup viewgroup) {

		// A fresh ImageView is built on every call; the passed-in view is returned unchanged only
		// for a position past the list end.
		if(owner.items != null && position < owner.items.getLength())
        {      
            final Element element = (Element)owner.items.item(position);      
            //图片
            ImageView imageView  = new ImageView ( owner.context);
            view = imageView;	        
	        imageView.setBackgroundResource( R.drawable.page_logo_bg );
	        imageView.setPadding(1, 1, 1, 1);
	        imageView.setImageResource( R.drawable.page_load_item_image );
	        imageView.setScaleType( ImageView.ScaleType.FIT_XY );
	        //以图片地址作为 tag，便于回调时查找
	        imageView.setTag( element.getAttribute("img") );	    
               
            // The callback receives this adapter, not the view, so a view no longer in the gallery
            // simply gets nothing.
            final Bitmap bitmap = owner.imageLoader.load(
            		owner.context, 
            		element.getAttribute("img"), 
            		new GalleryImageCallback(this ));
            	
            if ( bitmap == null ){
            	imageView.setImageResource( R.drawable.page_load_item_image );
    		} else{
    			
    			imageView.setImageBitmap(bitmap);    	
    		}
            
            // Every cover is coverWidthLarge by coverHeightLarge, e.g. 150 by 198 on a 480-wide
            // screen.
            Gallery.LayoutParams  layoutParams = new Gallery.LayoutParams ( 
     		 owner.metrics.coverWidthLarge,
     		owner.metrics.coverHeightLarge);	
    		
			imageView.setLayoutParams( layoutParams );
         
         
            return imageView;
        }else
        {
            return view;
        }       
	}
	
	
	
    private GalleryAdapter(GalleryPlugin galleryPlugin, byte byte0)
    {
        super();
    	owner = galleryPlugin;
    }
    



}
