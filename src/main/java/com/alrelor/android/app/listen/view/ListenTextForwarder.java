/*
 * Passes a clicked word to the listen view's listener as onTextClicked, and does nothing when no
 * listener is set.
 */
package com.alrelor.android.app.listen.view;

final class ListenTextForwarder implements OnLinkClickListener {
    ListenTextForwarder(ListenFullView listenView) {
        this.listenView = listenView;
    }

    @Override
    public final void onWordClicked(String text) {
        if (listenView.listener != null) {
            listenView.listener.onTextClicked(text);
        }
    }

    final ListenFullView listenView;
}
