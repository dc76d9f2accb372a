package com.alrelor.android.a.b.popup;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

final class ImagePagerAdapter extends PagerAdapter {
	
	final ImageViewPagerView owner;
	
	ImagePagerAdapter(ImageViewPagerView imageViewPagerView) {
		this.owner = imageViewPagerView;
	}

	// Removes the page view from the pager
	@Override
	public final void a(View container, int position, Object object) {
		((ViewPager) container).removeView((View)this.owner.views.get(position));
	}

	@Override
	public final void f() {
	}

	// Adds the page view to the pager and returns it as the page key
	@Override
	public final Object a(View container, int position) {
		((ViewPager) container).addView((View)this.owner.views.get(position));
		return this.owner.views.get(position);
	}

	@Override
	public final void g() {
	}

	// Whether the view belongs to the given page key
	@Override
	public final boolean a(View view, Object object) {
		return view == object;
	}

	// No state to save
	@Override
	public final Parcelable d() {
		return null;
	}

	// Page count
	@Override
	public final int e() {
		return this.owner.views != null ? this.owner.views.size() : 0;
	}

	@Override
	public final void a(Parcelable parcelable, ClassLoader classLoader) {
	}

	@Override
	public final int h() {
		// POSITION_NONE
		return -2;
	}
}
