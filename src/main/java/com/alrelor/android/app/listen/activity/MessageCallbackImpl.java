/*
 * Forwards text from the audio layer to RecordingActivity's recordingHandler as code 4097, which
 * RecordingHandler shows as a toast; results are ignored.
 */
package com.alrelor.android.app.listen.activity;

import android.os.Bundle;

import com.alrelor.android.app.listen.audio2.MessageCallback;

 final class MessageCallbackImpl
    implements MessageCallback {

    @Override
    public final void onMessage(String msg)
    {
        // The text is queued rather than shown here, so the toast appears on recordingHandler's
        // thread, not the caller's.
        android.os.Message message = new android.os.Message();
        message.what = 4097;
        Bundle bundle = new Bundle();
        // RecordingHandler reads exactly the "MSG" key, so both sides must keep this name.
        bundle.putString("MSG", msg);
        message.setData(bundle);
        activity.recordingHandler.sendMessage(message);
    }

    @Override
    public final void onResult(boolean succ)
    {
    }

    MessageCallbackImpl(RecordingActivity activity)
    {
        super();
    	this.activity = activity;
    }

	final RecordingActivity activity;
}
