/*
 * Image load callback that puts the finished bitmap into the ImageView captured at construction,
 * replacing the placeholder shown when load first returned null.
 */
package com.alrelor.android.a.b.popup;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * 插件图片加载回调
 */
final class ImageViewCallback2 implements ImageLoadCallback2 {
    final ViewComponent owner;
    private final ImageView imageView;

    ImageViewCallback2(ViewComponent owner, ImageView imageView) {
        this.owner = owner;
        this.imageView = imageView;
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap, String imageUrl) {
        imageView.setImageBitmap(bitmap);
    }
}
