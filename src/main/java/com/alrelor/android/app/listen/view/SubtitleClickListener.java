/*
 * Click listener bound to one subtitle position. On click it passes that subtitle's extra value to
 * the listen view's listener as a note.
 */
package com.alrelor.android.app.listen.view;

import android.view.View;

import com.alrelor.android.app.listen.bean.SubtitlesBean;

import java.util.List;

final class SubtitleClickListener implements View.OnClickListener {
    SubtitleClickListener(ListenFullView listenView, List subtitles, int position) {
        this.listenView = listenView;
        this.subtitles = subtitles;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        if (listenView.listener != null) {
            // The list is read at click time, so the position must still be inside it and its
            // element must be a SubtitlesBean.
            listenView.listener.onNoteClicked(((SubtitlesBean) subtitles.get(position)).getExtra());
        }
    }

    private final List subtitles;
    private final int position;
    final ListenFullView listenView;
}
