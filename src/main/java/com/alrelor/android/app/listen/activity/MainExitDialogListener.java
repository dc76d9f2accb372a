/*
 * On any button of the exit dialog, calls exitToBackgroundPlayback on the main activity; which
 * button was pressed is not checked.
 */
package com.alrelor.android.app.listen.activity;

import android.content.DialogInterface;

final class MainExitDialogListener implements DialogInterface.OnClickListener {
	
	final MainActivity activity;
	
	MainExitDialogListener(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.exitToBackgroundPlayback();
	}
}
