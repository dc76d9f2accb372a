/*
 * Click handler on the recording screen whose only action is to call save on the activity's audio
 * recorder, with no check of recorder state.
 */
package com.alrelor.android.app.listen.activity;

import android.view.View;

 final class PauseRecordClickListener
    implements android.view.View.OnClickListener
{
	final RecordingActivity activity;

    PauseRecordClickListener(RecordingActivity activity)
    {
		super();
    	this.activity = activity;
    }

    @Override
	public final void onClick(View view) {
        activity.audioRecorder.save();
	}

	
}
