/*
 * Forwards a grid tap to the plugin's listener as the item element at the tapped position, the
 * same index the adapter used to build that cell.
 */
package com.alrelor.android.a.b.popup;

import android.view.View;
import android.widget.AdapterView;

import org.w3c.dom.Element;

final class GridItemClickListener implements AdapterView.OnItemClickListener{
	
		final GridPlugin owner;
		GridItemClickListener(GridPlugin gridPlugin)
    {
        super();
        owner = gridPlugin;
    }

	@Override
	public final void onItemClick(AdapterView adapterview, View view, int position,
			long id) {
		//合并到外部的事件监听
    	owner.listener.onItemClick((Element)owner.items.item(position));
		
	}

}
