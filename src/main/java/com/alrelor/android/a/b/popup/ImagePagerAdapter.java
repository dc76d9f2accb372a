package com.alrelor.android.a.b.popup;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Pager adapter over the owner's views list. Each page's view is also its key, so instantiateItem
 * and isViewFromObject must stay in step.
 */
final class ImagePagerAdapter extends PagerAdapter {
	
	final ImageViewPagerView owner;
	
	ImagePagerAdapter(ImageViewPagerView imageViewPagerView) {
		this.owner = imageViewPagerView;
	}

	// Removes the page view from the pager
	@Override
	public final void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View)this.owner.views.get(position));
	}

	@Override
	public final void startUpdate(View container) {
	}

	// Adds the page view to the pager and returns it as the page key
	@Override
	public final Object instantiateItem(View container, int position) {
		((ViewPager) container).addView((View)this.owner.views.get(position));
		return this.owner.views.get(position);
	}

	@Override
	public final void finishUpdate(View container) {
	}

	// Whether the view belongs to the given page key
	@Override
	public final boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	// No state to save
	@Override
	public final Parcelable saveState() {
		return null;
	}

	// Page count
	@Override
	public final int getCount() {
		// Zero while views is null, which stays so only if the constructor found no item list.
		return this.owner.views != null ? this.owner.views.size() : 0;
	}

	@Override
	public final void restoreState(Parcelable parcelable, ClassLoader classLoader) {
	}

	@Override
	public final int getItemPosition(Object object) {
		// Every page reports POSITION_NONE, so any notifyDataSetChanged makes the pager remove and
		// re-add all pages from views.
		return POSITION_NONE;
	}
}
