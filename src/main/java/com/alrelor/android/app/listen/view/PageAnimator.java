package com.alrelor.android.app.listen.view;

import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Slides the three gallery pages from where the drag left them back to the offset of the given
 * page, which is centred when the animation ends.
 */
final class PageAnimator extends Animation {
    final FlingGallery gallery;
    private int page;
    private int startOffset;

    PageAnimator(FlingGallery gallery) {
        this.gallery = gallery;
    }

    /**
     * The start offset is read from the page now, so call this just before the animation starts.
     */
    public final void setPage(int page) {
        this.page = page;
        startOffset = gallery.pages[page].getScrollPosition();
        setDuration(gallery.duration);
        setInterpolator(gallery.interpolator);
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // A new touch owns the pages, so the settle stops moving them.
        if (gallery.touching)
            return;
        // The offset shrinks to 0 along the interpolated time, e.g. 200, then 100 halfway, then 0;
        // all three pages get it, so they move as one.
        int offset = (int) (startOffset * (1.0f - interpolatedTime));
        gallery.pages[0].scrollToOffset(offset, page);
        gallery.pages[1].scrollToOffset(offset, page);
        gallery.pages[2].scrollToOffset(offset, page);
    }
}
