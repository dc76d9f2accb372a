/*
 * Shows adapter items as pages that the user swipes or steps through, reusing three GalleryPage
 * views in a ring. pageIndex picks which of the three is in front, and currentIndex is the adapter
 * item that page shows; the ring neighbours hold the previous and next items. Either a release
 * past the touch slop or showNext/showPrevious sets direction and calls startFling. startFling
 * advances both indices, refills the slot that moved to the far side, and animates to the front
 * page.
 */
package com.alrelor.android.app.listen.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.Adapter;
import android.widget.FrameLayout;

import com.alrelor.android.app.listen.audio3.Logger;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class FlingGallery extends FrameLayout {
    GalleryPage[] pages;
    Adapter adapter;
    Set listeners;
    private final int minDistance = 120;
    private final int minVelocity = 250;
    private final int maxVelocity = 400;
    Context context;
    int pageGap = 0;
    int duration = 500;
    /**
     * updateDirection changes page only after the front page has scrolled at least width minus
     * width*ratio; at 0.5 that is half the width.
     */
    private float ratio = 0.5f;
    private boolean loop = true;
    Interpolator interpolator;

    int width = 0;
    boolean touching = false;
    boolean moved = false;
    float dragStartScroll = 0;
    long startTime = 0;
    /**
     * +1 moves to the previous item, -1 to the next, and 0 snaps back; startFling resets it to 0.
     */
    int direction = 0;
    int currentIndex = 0;
    int pageIndex = 0;
    private PageAnimator animator;
    private int touchDownX = 0;
    private int touchDownY = 0;
    private int touchSlop = 10;
    private GestureDetector gestureDetector;

    public FlingGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private FlingGallery(Context context) {
        super(context);
        init(context);
    }

    public static int getMinIndex() {
        return 0;
    }

    /**
     * Start offset of a slot relative to the front slot. With width 480 and gap 0, the ring's
     * previous slot gets 480, the next slot gets -480, and the front slot gets 0.
     */
    int offsetFor(int page, int currentPage) {
        if (page == prevPage(currentPage))
            return width + this.pageGap;
        if (page == nextPage(currentPage))
            return -1 * (width + this.pageGap);
        return 0;

    }

    private void setRatio(float ratio) {
        this.ratio = ratio;
    }

    private void init(Context context) {
        listeners = new HashSet();
        this.context = context;
        adapter = null;
        pages = new GalleryPage[3];
        pages[0] = new GalleryPage(this, 0, this);
        pages[1] = new GalleryPage(this, 1, this);
        pages[2] = new GalleryPage(this, 2, this);

        animator = new PageAnimator(this);
        FlingGestureListener gestureListener = new FlingGestureListener(this);
        gestureDetector = new GestureDetector(gestureListener);
        interpolator = AnimationUtils.loadInterpolator(this.context,
                android.R.anim.decelerate_interpolator);
        animator
                .setAnimationListener(new FlingAnimationListener(this));
    }

    /**
     * Slot 0 shows item 0, slot 1 the next item and slot 2 the previous one, matching nextPage(0)
     * and prevPage(0).
     */
    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        currentIndex = 0;
        pageIndex = 0;

        pages[0].showPage(currentIndex);
        pages[1].showPage(nextIndex(currentIndex));
        pages[2].showPage(previousIndex(currentIndex));

        pages[0].scrollToOffset(0, pageIndex);
        pages[1].scrollToOffset(0, pageIndex);
        pages[2].scrollToOffset(0, pageIndex);
    }

    private void addListener(ActionCallback listener) {
        listeners.add(listener);
    }

    private void setLoop(boolean loop) {
        if (this.loop != loop) {
            this.loop = loop;
            // refresh the neighbour pages when on the first or last item
            if (currentIndex == 0)
                pages[prevPage(pageIndex)]
                        .showPage(previousIndex(currentIndex));
            // Neighbour indices depend on loop, so the edge slots must be refilled when it
            // changes.
            if (currentIndex == getMaxIndex())
                pages[nextPage(pageIndex)].showPage(nextIndex(currentIndex));
        }
    }

    /*
     * 拦截touch事件
     */
    private boolean handleTouch(MotionEvent event) {
        boolean result = gestureDetector.onTouchEvent(event);
        final int act = event.getAction();
        final int x = (int) event.getX();
        final int y = (int) event.getY();

        switch (act) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = x;
                touchDownY = y;
                break;
            case MotionEvent.ACTION_UP:
                // Only a release that moved more than touchSlop pixels on either axis can change
                // page; otherwise the gesture detector's result is simply returned.
                if (Math.abs(touchDownX - x) > touchSlop || Math.abs(touchDownY - y) > touchSlop) { // Moved
                    if (touching || moved) {
                        Logger.debug("滑动 开始有动作了。 ==============");
                        updateDirection();
                        startFling();
                    }
                }
                break;
        }
        return result;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return handleTouch(event);
    }

    private void setPageGap(int pageGap) {
        this.pageGap = pageGap;
    }

    private void setDuration(int duration) {
        this.duration = duration;
    }

    /**
     * At item 0 this gives -1 without loop and the last index with loop; with 5 items,
     * previousIndex(0) is 4 when looping.
     */
    private int previousIndex(int index) {
        int prev = index - 1;
        if (prev < 0) {
            prev = -1;
            if (loop)
                prev = getMaxIndex();
        }
        return prev;
    }

    private int getCount() {
        return adapter == null ? 0 : adapter.getCount();
    }

    /**
     * Past the end this gives getMaxIndex() + 1 without loop and 0 with loop; with 5 items,
     * nextIndex(4) is 5 or 0.
     */
    private int nextIndex(int index) {
        int next = index + 1;
        if (next > getMaxIndex()) {
            next = getMaxIndex() + 1;
            if (loop)
                next = 0;
        }
        return next;
    }

    private int getCurrentIndex() {
        return currentIndex;
    }

    static int prevPage(int index) {
        return index == 0 ? 2 : index - 1;
    }

    static int nextPage(int index) {
        return index == 2 ? 0 : index + 1;
    }

    /**
     * Calls onPageSettled on each ActionCallback in HashSet order, so listeners get no fixed
     * order.
     */
    void notifyListeners() {
        Iterator iterator = listeners.iterator();

        while (iterator.hasNext()) {
            ((ActionCallback) iterator.next()).onPageSettled();
        }
    }

    /**
     * With width 800 and ratio 0.5 the threshold is 400. A front-page scroll of -400 or less picks
     * the previous item, 400 or more picks the next, and anything in between leaves direction as
     * it is.
     */
    private void updateDirection() {
        float delta = width * ratio;
        int threshold = width - (int) delta;
        int scroll = pages[pageIndex].getScrollPosition();
        if (scroll <= -1 * threshold)
            direction = 1;
        if (scroll >= threshold)
            direction = -1;
    }

    private GestureDetector getGestureDetector() {
        return gestureDetector;
    }

    public final int getMaxIndex() {
        return getCount() == 0 ? 0 : getCount() - 1;
    }

    public final void showNext() {
        direction = -1;
        startFling();
    }

    public final void showPrevious() {
        direction = 1;
        startFling();
    }

    /**
     * Also runs when no page changes, so the front page animates back to rest. Going previous from
     * slot 1 on item 5 puts slot 0 in front on item 4, and slot 2, now behind it, is refilled with
     * item 3.
     */
    final void startFling() {
        int newPageIndex = pageIndex;
        int pageToShow = 0;
        int pageContent = 0;
        touching = false;
        moved = false;

        // Without loop the move is refused at the first item (and below, at the last one), which
        // leaves newPageIndex equal to pageIndex.
        if ((direction > 0) && (currentIndex > 0 || loop)) {
            newPageIndex = prevPage(pageIndex);
            currentIndex = previousIndex(currentIndex);
            pageToShow = nextPage(pageIndex);
            pageContent = previousIndex(currentIndex);
        }

        if ((direction < 0) && (currentIndex < getMaxIndex() || loop)) {
            newPageIndex = nextPage(pageIndex);
            currentIndex = nextIndex(currentIndex);
            pageToShow = prevPage(pageIndex);
            pageContent = nextIndex(currentIndex);
        }

        if (newPageIndex != pageIndex) {
            pageIndex = newPageIndex;
            pages[pageToShow].showPage(pageContent);
        }

        pages[pageIndex].requestContentFocus();
        animator.setPage(pageIndex);
        startAnimation(animator);
        direction = 0;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {

            case KeyEvent.KEYCODE_DPAD_LEFT:
                showNext();
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                showPrevious();
                break;
            default:
                return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // width feeds offsetFor and updateDirection and is refreshed on every layout, but the
        // slots are repositioned only when the bounds changed.
        width = right - left;
        if (changed) {
            pages[0].scrollToOffset(0, pageIndex);
            pages[1].scrollToOffset(0, pageIndex);
            pages[2].scrollToOffset(0, pageIndex);
        }
    }
}
