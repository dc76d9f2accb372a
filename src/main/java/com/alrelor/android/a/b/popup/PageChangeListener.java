/*
 * Keeps the banner's dots in step with the ViewPager: each page selection rebuilds drawableIds
 * with the new index highlighted and makes the grid's adapter redraw. Scroll callbacks do nothing.
 */
package com.alrelor.android.a.b.popup;

import android.support.v4.view.ViewPager;
import android.widget.BaseAdapter;

final class PageChangeListener implements ViewPager.OnPageChangeListener {
	final ImageViewPagerView owner;

	PageChangeListener(ImageViewPagerView imageViewPagerView) {
		this.owner = imageViewPagerView;
	}

	// A page was selected: highlight its indicator dot
	@Override
	public final void onPageSelected(int index) {
		this.owner.updateIndicators(this.owner.items.getLength(), index);
		((BaseAdapter) this.owner.indicatorGrid.getAdapter()).notifyDataSetChanged();
	}

	@Override
	public final void onPageScrolled(int position, float offset, int offsetPixels) {
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
	}
}
