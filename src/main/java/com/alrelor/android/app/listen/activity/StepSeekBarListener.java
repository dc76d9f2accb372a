/*
 * Seek bar listener for the step screen. Touching the bar pauses the service, and releasing it
 * seeks to the chosen progress and stops recording playback. Progress changes while dragging are
 * not acted on.
 */
package com.alrelor.android.app.listen.activity;

import android.os.RemoteException;
import android.widget.SeekBar;

/**
 * 逐句进度条变化侦听器
 */
final class StepSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final StepListenActivity activity;

    StepSeekBarListener(StepListenActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        try {
            if (activity.listenService != null) {
                // Play is not resumed anywhere in this listener; releasing only seeks.
                activity.listenService.pause();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        try {
            if (activity.listenService != null) {
                // Seeks to the bar's final progress after the drag ends.
                activity.listenService.seekTo(seekBar.getProgress());
            }
            // Stops recording playback even when the service is null.
            activity.stopRecordPlayback();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
