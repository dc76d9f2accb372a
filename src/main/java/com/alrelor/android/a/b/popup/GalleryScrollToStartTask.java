/*
 * Runs 100 ms after index 0 is selected: selects index 1, then slides the gallery from one cover
 * width right into place over 200 ms and holds it there. The selection listener posts it only when
 * there are more than two items.
 */
package com.alrelor.android.a.b.popup;

import android.view.animation.TranslateAnimation;

 final class GalleryScrollToStartTask implements Runnable
    {
        @Override
        public final void run()
        {
            owner.owner.gallery.setSelection(1);
            TranslateAnimation translateanimation = new TranslateAnimation((float)owner.owner.metrics.coverWidthLarge, 0.0F, 0.0F, 0.0F);
            translateanimation.setDuration(200L);
            translateanimation.setFillAfter(true);
            owner.owner.gallery.startAnimation(translateanimation);
        }

        final GalleryItemSelectedListener owner;

         GalleryScrollToStartTask(GalleryItemSelectedListener galleryitemselectedlistener)
        {
            super();
            owner = galleryitemselectedlistener;
        }
    }
