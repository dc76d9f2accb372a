/*
 * Relays recorder events to RecordingActivity's recordingHandler: start sends 4099 to show the
 * recording icon and disable the side buttons, and each sample block goes out as a 4098 waveform
 * frame.
 */
package com.alrelor.android.app.listen.activity;

import android.os.Bundle;

import com.alrelor.android.app.listen.audio2.RecordListener;

/**
 * 录音回调
 */
 final class RecordCallbackImpl
        implements RecordListener
{

    /**
     * Plays the recording back, clears the waveform with an all-zero frame, then sends 4100 to re-enable
     * the buttons.
     */
    @Override
    public final void onRecordStop()
    {
        activity.audioRecorder.playWithReference();
        android.os.Message message = new android.os.Message();
        message.what = 4098;
        Bundle bundle = new Bundle();
        // This frame has no DataType key, so RecordingHandler reads 0 for it.
        bundle.putIntArray("RecordData", new int[4]);
        message.setData(bundle);
        activity.recordingHandler.sendMessage(message);
        // Queued after the zero frame, so the icon and buttons return only after the waveform has
        // been cleared.
        activity.recordingHandler.sendEmptyMessage(4100);
    }

    @Override
    public final void onSamples(int data[])
    {
        android.os.Message message = new android.os.Message();
        message.what = 4098;
        Bundle bundle = new Bundle();
        bundle.putIntArray("RecordData", data);
        // Recording frames pass 1 to setWaveform, while PlaybackCallbackImpl's frames pass 2.
        bundle.putInt("DataType", 1);
        message.setData(bundle);
        activity.recordingHandler.sendMessage(message);
    }

    @Override
    public final void onRecordStart()
    {
        activity.recordingHandler.sendEmptyMessage(4099);
    }

    RecordCallbackImpl(RecordingActivity activity)
    {
        super();
    	this.activity = activity;
    }

	final RecordingActivity activity;
}
