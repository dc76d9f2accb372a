/*
 * Grid adapter for WebListenActivity's top menu, giving one cell per TAB_TITLES entry and using
 * the position as item, id and view id.
 */
package com.alrelor.android.app.listen.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrelor.android.app.listen.qqssxhy.R;

final class ListenMenuAdapter extends BaseAdapter {

	final WebListenActivity activity;

	ListenMenuAdapter(WebListenActivity activity) {
		this.activity = activity;
	}

	@Override
	public final int getCount() {
		return WebListenActivity.TAB_TITLES.length;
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
		// A new view is inflated on every call and the recycled view passed in is discarded, so
		// each cell is built fresh.
		view = inflater.inflate(R.layout.item_grid_top_menu, null);
		view.setId(position);
		TextView tv = (TextView) view.findViewById(R.id.textView1);
		tv.setText(WebListenActivity.TAB_TITLES[position]);
		// Index 2 is the only cell whose indicator layout is visible; the others use INVISIBLE, so
		// they keep their space in the layout.
		LinearLayout ll = (LinearLayout) view.findViewById(R.id.linearLayout1);
		// highlight the entry of the current page
		if (position == 2)
			ll.setVisibility(View.VISIBLE);
		else
			ll.setVisibility(View.INVISIBLE);
		return view;
	}
}
