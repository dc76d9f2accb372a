/*
 * Runnable that smoothly scrolls the listen view's scroll view to a fixed vertical position while
 * keeping its current horizontal scroll.
 */
package com.alrelor.android.app.listen.view;

final class ScrollRunnable implements Runnable {
    ScrollRunnable(ListenFullView listenView, int scrollY) {
        this.listenView = listenView;
        this.scrollY = scrollY;
    }

    @Override
    public final void run() {
        listenView.scrollView.smoothScrollTo(listenView.scrollView.getScrollX(), scrollY);
    }

    private final int scrollY;
    final ListenFullView listenView;
}
