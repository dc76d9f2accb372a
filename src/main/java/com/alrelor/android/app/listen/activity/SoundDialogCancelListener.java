/*
 * Dialog button handler created with a SoundActivity; its click callback has an empty body and
 * changes no state.
 */
package com.alrelor.android.app.listen.activity;

import android.content.DialogInterface;

final class SoundDialogCancelListener
    implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialoginterface, int which)
    {
    }

    SoundDialogCancelListener(SoundActivity soundactivity)
    {
        super();
    	this.activity = soundactivity;
    }

	final SoundActivity activity;
    
}
