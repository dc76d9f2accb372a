/*
 * Relays recorder events for SoundActivity: each sample block is posted to messageHandler2 as code
 * 4099 with DataType 1, and the start event is only logged. Recording and playback frames share
 * code 4099 and differ only in DataType.
 */
package com.alrelor.android.app.listen.activity;

import android.os.Bundle;

import com.alrelor.android.app.listen.audio2.RecordListener;
import com.alrelor.android.app.listen.audio3.Logger;

final class SoundRecordCallback
    implements RecordListener {

    /**
     * Plays the take back and sends an all-zero frame as 4099 to clear the waveform.
     */
    @Override
    public final void onRecordStop()
    {
        activity.recorder.playWithReference();
        android.os.Message message = new android.os.Message();
        message.what = 4099;
        Bundle bundle = new Bundle();
        bundle.putIntArray("RecordData", new int[4]);
        message.setData(bundle);
        activity.messageHandler2.sendMessage(message);
    }

    @Override
    public final void onSamples(int data[])
    {
        android.os.Message message = new android.os.Message();
        message.what = 4099;
        Bundle bundle = new Bundle();
        bundle.putIntArray("RecordData", data);
        // Playback frames from SoundPlaybackCallback carry 2, so this 1 is the only mark that a
        // frame came from recording.
        bundle.putInt("DataType", 1);
        message.setData(bundle);
        activity.messageHandler2.sendMessage(message);
    }

    @Override
    public final void onRecordStart()
    {
        Logger.debug("\u5F00\u59CB\u5F55\u97F3..");
    }

    SoundRecordCallback(SoundActivity soundactivity)
    {
        super();
    	this.activity = soundactivity;
    }

	final SoundActivity activity;
}
