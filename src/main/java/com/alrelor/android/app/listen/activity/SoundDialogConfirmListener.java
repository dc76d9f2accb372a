/*
 * Dialog button handler wired to SoundActivity; the click does not look at which dialog or button
 * sent it and goes straight to the activity.
 */
package com.alrelor.android.app.listen.activity;

import android.content.DialogInterface;

final class SoundDialogConfirmListener
    implements DialogInterface.OnClickListener {

    /**
     * Exits the application.
     */
    @Override
    public final void onClick(DialogInterface dialoginterface, int which)
    {
    	activity.exitApplication();
    }

    SoundDialogConfirmListener(SoundActivity soundactivity)
    {
        super();
    	this.activity = soundactivity;
    }
    
	final SoundActivity activity;
}
