/*
 * Dialog button handler for SoundActivity that ignores the dialog and button index and hands every
 * click to the activity's exitToBackgroundPlayback.
 */
package com.alrelor.android.app.listen.activity;

import android.content.DialogInterface;

final class SoundDialogPositiveListener
    implements DialogInterface.OnClickListener {

    /**
     * Leaves the screen; playback goes on in the background.
     */
    @Override
    public final void onClick(DialogInterface dialoginterface, int which)
    {
    	activity.exitToBackgroundPlayback();
    }

    SoundDialogPositiveListener(SoundActivity soundactivity)
    {
        super();
    	this.activity = soundactivity;
    }

	final SoundActivity activity;
}
