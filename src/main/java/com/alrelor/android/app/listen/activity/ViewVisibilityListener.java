/*
 * Ties an image's visibility to an animation: the image is shown when the animation starts and
 * removed from layout with GONE when it ends. Repeats change nothing.
 */
package com.alrelor.android.app.listen.activity;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.widget.ImageView;

final class ViewVisibilityListener implements AnimationListener {
	
	final MyActivity activity;
	
	private final ImageView imageView;

	ViewVisibilityListener(MyActivity activity, ImageView imageView) {
		this.activity = activity;
		this.imageView = imageView;
	}
	
	@Override
	public final void onAnimationEnd(Animation animation) {
		imageView.setVisibility(View.GONE);
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
		
	}

	@Override
	public final void onAnimationStart(Animation animation) {
		imageView.setVisibility(View.VISIBLE);
	}
	
}
