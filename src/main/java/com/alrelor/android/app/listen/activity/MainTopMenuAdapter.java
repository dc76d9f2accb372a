/*
 * Supplies one tab view for each entry of MainActivity.TAB_TITLES in the top menu grid. getView
 * inflates item_grid_top_menu, sets the title, and shows the border strip only on the first tab.
 * Item ids and items are the position itself.
 */
package com.alrelor.android.app.listen.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrelor.android.app.listen.qqssxhy.R;

/**
 * 顶部的目录菜单
 *
 */
final class MainTopMenuAdapter extends BaseAdapter {
	
	final MainActivity activity;
	
	MainTopMenuAdapter(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// A new view is inflated on every call and convertView is not used.
		View view = LayoutInflater.from(activity).inflate(R.layout.item_grid_top_menu, null);
		// The view id is set to the position, so a tab view's id matches its index in TAB_TITLES.
		view.setId(position);		
		TextView textView = (TextView) view.findViewById(R.id.textView1);
		textView.setText(MainActivity.TAB_TITLES[position]);
		// 滑块
		LinearLayout llBorder = (LinearLayout) view.findViewById(R.id.linearLayout1);

		// Only position 0 starts with its border visible, so the first tab is the marked one.
		// Every other tab uses INVISIBLE rather than GONE, which keeps the strip's space in the
		// layout.
		if (position == 0) {
			llBorder.setVisibility(View.VISIBLE);
		} else {
			llBorder.setVisibility(View.INVISIBLE);
		}
		return view;
	}
	
	@Override
	public final long getItemId(int position) {
		return position;
	}
	
	@Override
	public final int getCount() {
		return MainActivity.TAB_TITLES.length;
	}
	
	@Override
	public final Object getItem(int position) {
		return position;
	}
}
