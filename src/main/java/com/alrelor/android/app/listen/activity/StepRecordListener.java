/*
 * Recording callback for the step screen. Each sample block goes to the uiHandler as 4114 with
 * DataType 1 for live drawing. When recording stops, it starts playback with the reference through
 * waveformRecorder and clears the waveform with four zero samples.
 */
package com.alrelor.android.app.listen.activity;

import android.os.Bundle;
import android.os.Message;

import com.alrelor.android.app.listen.audio2.RecordListener;
import com.alrelor.android.app.listen.audio3.Logger;

/**
 * 录音回调
 */
final class StepRecordListener implements RecordListener {
    final StepListenActivity activity;

    StepRecordListener(StepListenActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRecordStop() {
        // 再次录音 波形图采样值归零
        activity.waveformRecorder.playWithReference();
        Message message = new Message();
        message.what = 4114;
        Bundle data = new Bundle();
        data.putIntArray("RecordData", new int[4]);
        message.setData(data);
        activity.uiHandler.sendMessage(message);
    }

    @Override
    public final void onRecordStart() {
        // Start only logs, so the waveform keeps its last drawing until samples arrive.
        Logger.debug("开始录音..");
    }

    @Override
    public final void onSamples(int[] recordData) {
        Message message = new Message();
        message.what = 4114;
        Bundle data = new Bundle();
        data.putIntArray("RecordData", recordData);
        // 1 marks recorded samples, and StepPlaybackListener uses 2 for played ones.
        data.putInt("DataType", 1);
        message.setData(data);
        activity.uiHandler.sendMessage(message);
    }
}
