/*
 * Supplies grid cells, one per item element at the same index, each a freshly inflated cell layout
 * showing the item's img. When the loader returns null the placeholder shows, and a
 * GridImageCallback holding that cell's ImageView sets the bitmap later.
 */
package com.alrelor.android.a.b.popup;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alrelor.android.app.listen.qqssxhy.R;

import org.w3c.dom.Element;

/**
 * 网格界面适配器
 */
final class GridAdapter extends BaseAdapter {

	final GridPlugin owner;
	
	
	//返回条目数量
	@Override
	public final int getCount() {
		// Zero with no item list, giving an empty grid.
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

		if(owner.items != null && position < owner.items.getLength())
        {      
            final Element element = (Element)owner.items.item(position);      
            
            // Inflated with no parent on every call; the view argument is returned unchanged only
            // for positions past the end.
            view =  LayoutInflater.from( owner.context  ).inflate( R.layout.plugins_item_grid_image, null );          
            //图片
            final ImageView iv = (ImageView ) view.findViewById( R.id.imageView1 );	      
               
            final Bitmap bitmap = owner.imageLoader.load(
            		owner.context, 
            		element.getAttribute("img"), 
            		new GridImageCallback(this, iv ));
            	
            if ( bitmap == null ){
    			iv.setImageResource( R.drawable.page_load_item_image );
    		} else{
    			
    			iv.setImageBitmap( bitmap );    	
    		}
            
            // Each image is listWidth by listHeight, e.g. 232 by 154 on a 480-wide screen.
            RelativeLayout.LayoutParams  layoutParams = new RelativeLayout.LayoutParams (                      
     				owner.metrics.listWidth,
     				owner.metrics.listHeight);
         iv.setLayoutParams( layoutParams );	  
         
         
            return view;
        }else
        {
            return view;
        }       
	}

	
    /**
     * The byte argument is ignored; both constructors just store the plugin.
     */
    GridAdapter (GridPlugin gridPlugin)
    {
    	this(gridPlugin, (byte)0);
    }
    private GridAdapter(GridPlugin gridPlugin, byte byte0)
    {
        super();
    	owner = gridPlugin;
    }
}
