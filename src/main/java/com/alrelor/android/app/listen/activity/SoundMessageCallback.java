/*
 * Forwards text from the audio layer to SoundActivity's messageHandler2 as code 4100, with the
 * text under the MSG key; results are ignored.
 */
package com.alrelor.android.app.listen.activity;

import android.os.Bundle;

import com.alrelor.android.app.listen.audio2.MessageCallback;

final class SoundMessageCallback
    implements MessageCallback {

    @Override
    public final void onMessage(String msg)
    {
        // The text is handed to messageHandler2's thread rather than used here; note the code is
        // 4100, not the 4097 that RecordingHandler uses for the same payload.
        android.os.Message message = new android.os.Message();
        message.what = 4100;
        Bundle bundle = new Bundle();
        bundle.putString("MSG", msg);
        message.setData(bundle);
        activity.messageHandler2.sendMessage(message);
    }

    @Override
    public final void onResult(boolean succ)
    {
    }

    SoundMessageCallback(SoundActivity soundactivity)
    {
        super();
    	this.activity = soundactivity;
    }

	final SoundActivity activity;
}
