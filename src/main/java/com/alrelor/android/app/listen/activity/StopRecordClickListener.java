/*
 * Click handler on the recording screen that calls playWithReference on RecordingActivity's audio
 * recorder for every click, without checking whether a recording exists or is running.
 */
package com.alrelor.android.app.listen.activity;

import android.view.View;

/**
 * 事件监听
 */
 final class StopRecordClickListener
        implements View.OnClickListener
{
	final RecordingActivity activity;

    StopRecordClickListener(RecordingActivity activity)
    {
		super();
    	this.activity = activity;
    }

    /**
     * Compares: plays the original range, then the recording.
     */
    @Override
	public final void onClick(View view) {
        activity.audioRecorder.playWithReference();
	}
}
