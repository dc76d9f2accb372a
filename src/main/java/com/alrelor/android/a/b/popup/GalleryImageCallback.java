/*
 * Sets a loaded bitmap on the gallery child whose tag equals the URL; if no child carries that tag
 * any longer, the bitmap is dropped.
 */
package com.alrelor.android.a.b.popup;

import android.graphics.Bitmap;
import android.widget.ImageView;

final class GalleryImageCallback  implements ImageLoadCallback2	{
	
	final GalleryAdapter owner;
    GalleryImageCallback( GalleryAdapter galleryAdapter )
        {
        		super();owner = galleryAdapter;
        }

        @Override
        public final void onBitmapLoaded(Bitmap bitmap, String url)
        {
            ImageView imageview = (ImageView)owner.owner.gallery.findViewWithTag(url);
            if(imageview != null)
                imageview.setImageBitmap(bitmap);
        }
}
