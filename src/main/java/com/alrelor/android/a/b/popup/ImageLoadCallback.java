/*
 * Receives a bitmap from the image loader and shows it in the one ImageView it was bound to when
 * created; the path argument is not used.
 */
package com.alrelor.android.a.b.popup;

import android.graphics.Bitmap;
import android.widget.ImageView;

final class ImageLoadCallback implements ImageLoadCallback2 {

	final ImageViewPagerView owner;
	private final ImageView imageView;
	
	ImageLoadCallback(ImageViewPagerView imageViewPagerView, ImageView imageView) {
		this.owner = imageViewPagerView;
		this.imageView = imageView;
	}

	@Override
	public final void onBitmapLoaded(Bitmap bitmap, String path) {
		this.imageView.setImageBitmap(bitmap);
	}
}
