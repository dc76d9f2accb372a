/*
 * Receives a loaded bitmap with the URL it came from.
 */
package com.alrelor.android.a.b.popup;

import android.graphics.Bitmap;

public interface ImageLoadCallback2
{
    public abstract void onBitmapLoaded(Bitmap bitmap, String url);
}
