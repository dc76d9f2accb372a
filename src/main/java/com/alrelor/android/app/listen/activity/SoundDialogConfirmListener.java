package com.alrelor.android.app.listen.activity;

import android.content.DialogInterface;

final class SoundDialogConfirmListener
    implements DialogInterface.OnClickListener {

    /**
     * Resumes playback.
     */
    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
    	activity.resumePlayback();
    }

    SoundDialogConfirmListener(SoundActivity soundactivity)
    {
        super();
    	this.activity = soundactivity;
    }
    
	final SoundActivity activity;
}
