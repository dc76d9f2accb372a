/*
 * Starts the owner's media player as soon as it reports prepared, so playback begins without a
 * separate start call.
 */
package com.alrelor.android.app.listen.audio;

import android.media.MediaPlayer;

/**
 * 资源加载完成后自动播放
 */
final class PreparedStarter implements MediaPlayer.OnPreparedListener {
    final AudioPlayer2 owner;

    PreparedStarter(AudioPlayer2 owner) {
        this.owner = owner;
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
        owner.mediaPlayer.start();
    }
}
