/*
 * Turns touch gestures into paging of a FlingGallery by writing the gallery's fields directly.
 * onDown and onScroll set touching and reset direction. The first ACTION_MOVE of a drag records
 * startTime and dragStartScroll, and later moves shift all three pages by one clamped offset.
 * onFling calls showPrevious or showNext for a fast horizontal swipe, and onLongPress resets
 * direction and calls startFling.
 */
package com.alrelor.android.app.listen.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.alrelor.android.app.listen.audio3.Logger;

final class FlingGestureListener extends GestureDetector.SimpleOnGestureListener
{

    final FlingGallery gallery;

    FlingGestureListener(FlingGallery fg)
    {
        this(fg, (byte) 0);
    }

    private FlingGestureListener(FlingGallery fg, byte byte0)
    {
        super();
        gallery = fg;
    }

    public final boolean onDown(MotionEvent motionevent)
    {
        gallery.touching = true;
        gallery.direction = 0;
        return true;
    }

    public final boolean onFling(MotionEvent down, MotionEvent up, float velocityX, float velocityY)
    {
        // Flings that drift more than 250 px vertically are ignored. Otherwise a horizontal move
        // of over 120 px at over 400 px/s changes page, and moving right calls showPrevious.
        if (Math.abs(down.getY() - up.getY()) <= 250F)
        {
            if (up.getX() - down.getX() > 120F && Math.abs(velocityX) > 400F)
            {
                gallery.showPrevious();
            }
            if (down.getX() - up.getX() > 120F && Math.abs(velocityX) > 400F)
            {
                gallery.showNext();
            }
        }
        // Returns false whether or not a page was changed.
        return false;
    }

    public final void onLongPress(MotionEvent motionevent)
    {
        Logger.debug(" xxxxxxxxxxxxxxxxx onLongPress ");
        gallery.direction = 0;
        gallery.startFling();
    }

    public final boolean onScroll(MotionEvent down, MotionEvent move, float delta, float maxTravel)
    {
        // Only events whose current action is ACTION_MOVE move the pages.
        if (move.getAction() == MotionEvent.ACTION_MOVE)
        {
            // On the first move of a drag, record the start time and the active page's scroll as
            // the base offset in dragStartScroll.
            if (!gallery.moved)
            {
                gallery.touching = true;
                gallery.moved = true;
                gallery.direction = 0;
                gallery.startTime = System.currentTimeMillis();
                gallery.dragStartScroll = gallery.pages[gallery.pageIndex].getScrollPosition();
            }
            // distance the pages may have travelled since the scroll started
            maxTravel = (gallery.width / (gallery.duration / 1000F)) * ((System.currentTimeMillis() - gallery.startTime) / 1000F);
            // delta is positive when the finger moves left of where the gesture went down.
            delta = down.getX() - move.getX();
            // The finger distance is capped to plus or minus maxTravel. With width 480, duration
            // 500 ms and 250 ms elapsed, maxTravel is 480 / 0.5 × 0.25 = 240, so a 300 px drag
            // counts as 240.
            if (delta < -1F * maxTravel)
            {
                delta = -1F * maxTravel;
            }
            if (delta > maxTravel)
            {
                delta = maxTravel;
            }
            // Adding the base offset and clamping to the range from -width to width keeps the drag
            // within one page either way. With width 480, base 0 plus delta 240 gives 240, while
            // base 300 plus 240 gives 540, which is clamped to 480.
            int offset = Math.round(delta + gallery.dragStartScroll);
            int clamped = offset;
            if (offset >= gallery.width)
            {
                clamped = gallery.width;
            }
            offset = clamped;
            if (clamped <= gallery.width * -1)
            {
                offset = gallery.width * -1;
            }
            // Every page gets the same offset, and scrollToOffset combines it with that page's own
            // offsetFor result for the active pageIndex.
            gallery.pages[0].scrollToOffset(offset, gallery.pageIndex);
            gallery.pages[1].scrollToOffset(offset, gallery.pageIndex);
            gallery.pages[2].scrollToOffset(offset, gallery.pageIndex);
        }
        return false;
    }

    public final void onShowPress(MotionEvent motionevent)
    {
        Logger.debug(" xxxxxxxxxxxxxxxxx onShowPress ");
    }

    public final boolean onSingleTapUp(MotionEvent motionevent)
    {
        // A tap clears direction and leaves the event unconsumed.
        gallery.direction = 0;
        return false;
    }
}
