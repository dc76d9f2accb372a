/*
 * Relays playback events to SoundActivity: start and reference-ready set the waveform status text
 * directly, and each sample block is posted to messageHandler2 as code 4099 with DataType 2. Stop
 * sets a final status text and posts an all-zero frame under the same code.
 */
package com.alrelor.android.app.listen.activity;

import android.os.Bundle;

import com.alrelor.android.app.listen.audio2.PlayListener;

final class SoundPlaybackCallback
    implements PlayListener
{
    @Override
    public final void onPlayStop()
    {
        // showWaveformText runs on the callback's thread, while the waveform frames go through
        // messageHandler2.
        activity.showWaveformText("\u70B9\u51FB\u91CD\u653E");
        android.os.Message message = new android.os.Message();
        message.what = 4099;
        Bundle bundle = new Bundle();
        // No DataType key is set, so a reader using getInt gets 0 for this frame.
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
        bundle.putInt("DataType", 2);
        message.setData(bundle);
        activity.messageHandler2.sendMessage(message);
    }

    @Override
    public final void onPlayStart()
    {
        activity.showWaveformText("\u64AD\u653E\u5F55\u97F3\u4E2D...");
    }

    @Override
    public final void onReferenceReady()
    {
        activity.showWaveformText("\u64AD\u653E\u539F\u97F3...");
    }

   SoundPlaybackCallback(SoundActivity soundactivity)
    {
        super();
    	this.activity = soundactivity;
    }

	final SoundActivity activity;
}
