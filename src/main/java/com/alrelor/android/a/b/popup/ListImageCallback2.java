/*
 * Image load callback for list rows: sets the loaded bitmap on the row's ImageView captured when
 * ListAdapter built the row, replacing its placeholder.
 */
package com.alrelor.android.a.b.popup;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * 列表项图片加载回调
 */
final class ListImageCallback2 implements ImageLoadCallback2 {
    final ListAdapter owner;
    private final ImageView imageView;

    ListImageCallback2(ListAdapter owner, ImageView imageView) {
        this.owner = owner;
        this.imageView = imageView;
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap, String imageUrl) {
        imageView.setImageBitmap(bitmap);
    }
}
