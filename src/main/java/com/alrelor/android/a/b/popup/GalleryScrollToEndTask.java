/*
 * Runs 100 ms after the last item is selected: selects the second-to-last item, then slides the
 * gallery from one cover width left into place over 200 ms and holds it there. With 5 items, index
 * 4 leads to index 3.
 */
package com.alrelor.android.a.b.popup;

import android.view.animation.TranslateAnimation;

 final class GalleryScrollToEndTask implements Runnable {
	 
	 final GalleryItemSelectedListener owner;
        @Override
        public final void run()
        {
            owner.owner.gallery.setSelection(-2 + owner.owner.items.getLength());
            TranslateAnimation translateanimation = new TranslateAnimation((float)(-owner.owner.metrics.coverWidthLarge), 0.0F, 0.0F, 0.0F);
            translateanimation.setDuration(200L);
            translateanimation.setFillAfter(true);
            owner.owner.gallery.startAnimation(translateanimation);
        }

         GalleryScrollToEndTask(GalleryItemSelectedListener galleryitemselectedlistener)
        {
            super();
            owner = galleryitemselectedlistener;
        }
}
