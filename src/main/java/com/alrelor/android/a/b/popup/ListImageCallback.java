/*
 * Sets the loaded bitmap directly on the row's ImageView captured at construction; the URL and
 * plugin reference are not used here.
 */
package com.alrelor.android.a.b.popup;

import android.graphics.Bitmap;
import android.widget.ImageView;

final class ListImageCallback  implements ImageLoadCallback2	{
	
	final ListPlugin owner;
	
	private final ImageView imageView;
    ListImageCallback( ListPlugin listPlugin , ImageView iv )
        {
        		super();
        		owner = listPlugin;
        		imageView = iv;
        }

        @Override
        public final void onBitmapLoaded(Bitmap bitmap, String url)
        {
          
                imageView.setImageBitmap(bitmap);
        }
}
