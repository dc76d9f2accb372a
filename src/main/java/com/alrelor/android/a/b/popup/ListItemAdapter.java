/*
 * Feeds a ListView with one text row per <item> element of the owning TextListView, showing each
 * item's title attribute. Each position serves as both the item and its id.
 */
package com.alrelor.android.a.b.popup;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alrelor.android.app.listen.qqssxhy.R;

import org.w3c.dom.Element;

final class ListItemAdapter extends BaseAdapter {
	final TextListView owner;

	ListItemAdapter(TextListView textListView) {
		this.owner = textListView;
	}

	@Override
	public final int getCount() {
		return this.owner.items != null ? this.owner.items.getLength() : 0;
	}

	@Override
	public final Object getItem(int position) {
		return position;
	}

	@Override
	public final long getItemId(int id) {
		return id;
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
	 */
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// Each valid position inflates a new row and ignores convertView; a null items list or an
		// out-of-range position returns convertView as passed in.
		if (owner.items != null && position < owner.items.getLength()) {
			Element item = (Element)owner.items.item(position);
			
			convertView = LayoutInflater.from(this.owner.context).inflate(R.layout.plugins_item_list_text, null);
			
			TextView textView  = (TextView)convertView.findViewById(R.id.textView1);
			textView.setText(item.getAttribute("title"));
		}

		return convertView;
	}
}
