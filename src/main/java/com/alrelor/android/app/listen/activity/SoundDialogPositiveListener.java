package com.alrelor.android.app.listen.activity;

import android.content.DialogInterface;

final class SoundDialogPositiveListener
    implements DialogInterface.OnClickListener {

    /**
     * Stops and exits the activity.
     */
    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
    	activity.stopAndExit();
    }

    SoundDialogPositiveListener(SoundActivity soundactivity)
    {
        super();
    	this.activity = soundactivity;
    }

	final SoundActivity activity;
}
