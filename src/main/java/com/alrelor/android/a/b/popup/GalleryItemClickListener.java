/*
 * Forwards a gallery tap to the plugin's listener as the item element at the tapped position.
 */
package com.alrelor.android.a.b.popup;

import android.view.View;
import android.widget.AdapterView;

import org.w3c.dom.Element;

//item 的点击
 final class GalleryItemClickListener implements AdapterView.OnItemClickListener	{
	 
	 final GalleryPlugin owner;
	

    	GalleryItemClickListener(GalleryPlugin galleryPlugin)
        {	
            super();
    		owner = galleryPlugin;
        }

        /**
         * Positions map straight to item indices because the adapter's count is the item list
         * length.
         */
        @Override
        public final void onItemClick(AdapterView adapterview, View view, int position, long id)
        {
        	//合并到外部的事件监听
        	owner.listener.onItemClick((Element)owner.items.item(position));
        }
}
