/*
 * Supplies the banner's indicator dots to its GridView: one cell per entry in the owner's
 * drawableIds, with that entry as the cell image's background. The count follows drawableIds, so
 * updateIndicators followed by notifyDataSetChanged redraws the dots.
 */
package com.alrelor.android.a.b.popup;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.alrelor.android.app.listen.qqssxhy.R;

final class IndicatorAdapter extends BaseAdapter {

	final ImageViewPagerView owner;
	
	IndicatorAdapter(ImageViewPagerView imageViewPagerView) {
		this.owner = imageViewPagerView;
	}

	@Override
	public final int getCount() {
		return this.owner.drawableIds.length;
	}

	@Override
	public final Object getItem(int position) {
		return position;
	}

	@Override
	public final long getItemId(int id) {
		return id;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// convertView is ignored, so each call inflates a new cell.
		View indicatorView = LayoutInflater.from(this.owner.context).inflate(R.layout.plugins_item_grid_viewpager,
				null);
		ImageView imageView1 = (ImageView) indicatorView.findViewById(R.id.imageView1);
		imageView1.setBackgroundResource(this.owner.drawableIds[position]);

		return indicatorView;
	}
}
