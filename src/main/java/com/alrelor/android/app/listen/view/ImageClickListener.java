package com.alrelor.android.app.listen.view;

import android.view.View;
import android.widget.ImageView;

final class ImageClickListener implements View.OnClickListener {
    ImageClickListener(ListenFullView listenView, View view, int i) {
        this.listenView = listenView;
        itemView = view;
        position = i;
    }

    @Override
    public final void onClick(View v) {
        if (listenView.listener != null) {
            // Id 4116 is looked up at click time. The cast throws if that view is not an
            // ImageView, and null is passed if it is absent.
            listenView.listener.onImageClicked((ImageView) itemView.findViewById(4116), position);
        }
    }

    private final View itemView;
    private final int position;
    final ListenFullView listenView;
}
