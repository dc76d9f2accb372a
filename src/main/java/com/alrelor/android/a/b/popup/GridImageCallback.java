/*
 * Sets the loaded bitmap directly on the ImageView captured when its cell was built; neither the
 * URL nor the adapter reference is used here.
 */
package com.alrelor.android.a.b.popup;

import android.graphics.Bitmap;
import android.widget.ImageView;

final class GridImageCallback  implements ImageLoadCallback2	{
	
	final GridAdapter owner;
	
	private final ImageView imageView;
    GridImageCallback( GridAdapter gridAdapter , ImageView iv )
        {
        		super();
        		owner = gridAdapter;
        		imageView = iv;
        }

        @Override
        public final void onBitmapLoaded(Bitmap bitmap, String url)
        {
          
                imageView.setImageBitmap(bitmap);
        }
}
