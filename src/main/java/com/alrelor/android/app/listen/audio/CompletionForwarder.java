/*
 * Relays MediaPlayer completion to the owner's completionListener when one is set; when none is
 * set, the event is dropped.
 */
package com.alrelor.android.app.listen.audio;

import android.media.MediaPlayer;

/**
 * 播放完成转发监听器
 */
final class CompletionForwarder implements MediaPlayer.OnCompletionListener {
    final AudioPlayer2 owner;

    CompletionForwarder(AudioPlayer2 owner) {
        this.owner = owner;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        if (owner.completionListener != null) {
            owner.completionListener.onCompletion(mp);
        }
    }
}
