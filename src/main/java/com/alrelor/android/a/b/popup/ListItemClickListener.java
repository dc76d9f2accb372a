/*
 * Passes a tapped list row to the owner's ViewListener as the <item> element at the same position,
 * which works because ListItemAdapter lays rows out in items order.
 */
package com.alrelor.android.a.b.popup;

import android.view.View;
import android.widget.AdapterView;

import org.w3c.dom.Element;

final class ListItemClickListener implements AdapterView.OnItemClickListener {
	final TextListView owner;
	
	ListItemClickListener(TextListView textListView) {
		this.owner = textListView;
	}

	/* (non-Javadoc)
	 * @see android.widget.AdapterView.OnItemClickListener#onItemClick(android.widget.AdapterView, android.view.View, int, long)
	 */
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		owner.listener.onItemClick((Element) owner.items.item(position));
	}
}
