/*
 * Playback callback for the step screen's recording comparison. Start events set the waveform
 * caption through sendWaveText, and sample blocks go to the uiHandler as 4114 with DataType 2. On
 * stop, the caption becomes a replay hint and an array of four zeros clears the waveform.
 */
package com.alrelor.android.app.listen.activity;

import android.os.Bundle;
import android.os.Message;

import com.alrelor.android.app.listen.audio2.PlayListener;

/**
 * 播放回调
 */
final class StepPlaybackListener implements PlayListener {
    final StepListenActivity activity;

    StepPlaybackListener(StepListenActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReferenceReady() {
        activity.sendWaveText("播放原音...");
    }

    @Override
    public final void onPlayStart() {
        activity.sendWaveText("播放录音中...");
    }

    @Override
    public final void onSamples(int[] recordData) {
        // 播放完成
        Message message = new Message();
        message.what = 4114;
        Bundle data = new Bundle();
        data.putIntArray("RecordData", recordData);
        // 2 marks playback samples, and StepRecordListener uses 1 for recorded ones.
        data.putInt("DataType", 2);
        message.setData(data);
        activity.uiHandler.sendMessage(message);
    }

    @Override
    public final void onPlayStop() {
        activity.sendWaveText("点击重放");

        // 再次录音 波形图采样值归零
        Message message = new Message();
        message.what = 4114;
        Bundle data = new Bundle();
        // The clear message carries four zero samples and sets no DataType.
        data.putIntArray("RecordData", new int[4]);
        message.setData(data);
        activity.uiHandler.sendMessage(message);
    }
}
