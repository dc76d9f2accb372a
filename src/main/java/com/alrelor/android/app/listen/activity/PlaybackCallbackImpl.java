/*
 * Relays playback events to RecordingActivity's recordingHandler: start sends 4101 to disable the
 * controls, each sample block becomes a 4098 waveform frame tagged DataType 2, and stop clears the
 * waveform and re-enables the controls.
 */
package com.alrelor.android.app.listen.activity;

import android.os.Bundle;

import com.alrelor.android.app.listen.audio2.PlayListener;

/**
 * 代听回调
 */
 final class PlaybackCallbackImpl
    implements PlayListener {

    @Override
    public final void onPlayStop()
    {
        android.os.Message message = new android.os.Message();
        message.what = 4098;
        Bundle bundle = new Bundle();
        // Four zero samples with no DataType key, so RecordingHandler reads DataType as 0 for this
        // frame.
        bundle.putIntArray("RecordData", new int[4]);
        message.setData(bundle);
        activity.recordingHandler.sendMessage(message);
        // Queued after the zero frame on the same handler, so the controls are enabled only once
        // the waveform has been reset.
        activity.recordingHandler.sendEmptyMessage(4102);
    }

    @Override
    public final void onSamples(int data[])
    {
        android.os.Message message = new android.os.Message();
        message.what = 4098;
        Bundle bundle = new Bundle();
        bundle.putIntArray("RecordData", data);
        bundle.putInt("DataType", 2);
        message.setData(bundle);
        activity.recordingHandler.sendMessage(message);
    }

    @Override
    public final void onPlayStart()
    {
        activity.recordingHandler.sendEmptyMessage(4101);
    }

    /**
     * Reference-ready events cause no UI change on this screen.
     */
    @Override
    public final void onReferenceReady()
    {
    }
    
    PlaybackCallbackImpl(RecordingActivity activity)
    {
        super();
    	this.activity = activity;
    }

	final RecordingActivity activity;
}
