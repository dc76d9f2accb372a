/*
 * Holds one page slot of a FlingGallery as a LinearLayout added to the parent frame, showing one
 * view at a time. showPage swaps the content for a position and falls back to a blank frame
 * outside the adapter range. scrollToOffset scrolls the container horizontally by the gallery's
 * offsetFor result for this slot plus a shared drag offset.
 */
package com.alrelor.android.app.listen.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * 画廊中的页面展示单位
 */
final class GalleryPage
{

    final FlingGallery gallery;
    private LinearLayout pageContainer;
    /**
     * Slot number of this page, passed with the active page index to offsetFor.
     */
    private int index;
    /**
     * Blank placeholder shown for out-of-range positions, created once and reused.
     */
    private FrameLayout pageFrame;
    private FrameLayout parentFrame;
    private View currentView;

    public GalleryPage(FlingGallery gallery, int index, FrameLayout parent)
    {
        super();
        this.gallery = gallery;
        pageFrame = null;
        pageContainer = null;
        currentView = null;
        this.index = index;
        parentFrame = parent;

        pageFrame = new FrameLayout(gallery.context);
        pageFrame.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        pageContainer = new LinearLayout(gallery.context);
        pageContainer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        // Only the container joins the parent; pageFrame goes inside it only when shown as
        // content.
        parentFrame.addView(pageContainer);
    }

    public final int getScrollPosition()
    {
        return pageContainer.getScrollX();
    }

    public final void showPage(int position)
    {
        // The previous view is removed first, so each call leaves the container with a single
        // child.
        if (currentView != null)
        {
            pageContainer.removeView(currentView);
        }
        if (gallery.adapter != null)
        {
            // Only positions from getMinIndex() to getMaxIndex(), both inclusive, get an adapter
            // view; any other position shows the empty pageFrame.
            if (position >= FlingGallery.getMinIndex() && position <= gallery.getMaxIndex())
            {
                // Passing the old view lets the adapter reuse it as its convertView.
                currentView = gallery.adapter.getView(position, currentView, pageContainer);
            } else
            {
                currentView = pageFrame;
            }
        }
        // If the adapter is null, currentView keeps the view removed above, and it is added back.
        if (currentView != null)
        {
            // The view fills the page in both directions.
            pageContainer.addView(currentView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
    }

    public final void scrollToOffset(int offset, int pageIndex)
    {
        // The vertical scroll is always reset to 0.
        pageContainer.scrollTo(gallery.offsetFor(index, pageIndex) + offset, 0);
    }

    public final void requestContentFocus()
    {
        pageContainer.requestFocus();
    }
}
