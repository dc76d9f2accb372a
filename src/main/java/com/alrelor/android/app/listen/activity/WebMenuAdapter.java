/*
 * Grid adapter for WebActivity's top menu, giving one cell per WORD_MENU_ITEMS entry and using the
 * position as item, id and view id.
 */
package com.alrelor.android.app.listen.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrelor.android.app.listen.qqssxhy.R;

final class WebMenuAdapter extends BaseAdapter {

	final WebActivity activity;

	WebMenuAdapter(WebActivity activity) {
		this.activity = activity;
	}

	@Override
	public final int getCount() {
		return WebActivity.WORD_MENU_ITEMS.length;
	}

	@Override
	public final Object getItem(int position) {
		return position;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View view, ViewGroup parent) {

		LayoutInflater inflater = LayoutInflater.from(activity);
		// Every call inflates a new cell and ignores the recycled view passed in.
		view = inflater.inflate(R.layout.item_grid_top_menu, null);
		view.setId(position);
		TextView tv = (TextView) view.findViewById(R.id.textView1);
		tv.setText(WebActivity.WORD_MENU_ITEMS[position]);
		// Only index 3 shows its indicator layout, where ListenMenuAdapter uses index 2; the rest
		// are INVISIBLE, so they keep their size.
		LinearLayout ll = (LinearLayout) view.findViewById(R.id.linearLayout1);
		// highlight the entry of the current page
		if (position == 3)
			ll.setVisibility(View.VISIBLE);
		else
			ll.setVisibility(View.INVISIBLE);
		return view;
	}
}
