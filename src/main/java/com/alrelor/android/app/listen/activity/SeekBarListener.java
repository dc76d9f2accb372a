/*
 * Connects FullListenActivity's seek bar to its listening service: playback pauses when a drag
 * starts and seeks to the chosen position when it ends, and record playback is then stopped. Only
 * the release seeks, because onProgressChanged does nothing.
 */
package com.alrelor.android.app.listen.activity;

import android.os.RemoteException;
import android.widget.SeekBar;

final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final FullListenActivity activity;

    SeekBarListener(FullListenActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        // 开始拖动
        try {
            activity.listenService.pause();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        // 停止拖动
        try {
            activity.listenService.seekTo(seekBar.getProgress());
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        activity.stopRecordPlayback();
    }
}
