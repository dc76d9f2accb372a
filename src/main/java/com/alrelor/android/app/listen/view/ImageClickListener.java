package com.alrelor.android.app.listen.view;

import android.view.View;
import android.widget.ImageView;

import com.alrelor.android.app.listen.audio.SubtitleViewFactory;

final class ImageClickListener implements View.OnClickListener {
    ImageClickListener(ListenFullView listenView, View view, int position) {
        this.listenView = listenView;
        itemView = view;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        if (listenView.listener != null) {
            // The volume icon is looked up at click time. The cast throws if that view is not an
            // ImageView, and null is passed if it is absent.
            listenView.listener.onImageClicked((ImageView) itemView.findViewById(SubtitleViewFactory.ID_VOLUME), position);
        }
    }

    private final View itemView;
    private final int position;
    final ListenFullView listenView;
}
