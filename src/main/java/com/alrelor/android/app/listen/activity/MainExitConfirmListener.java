/*
 * Calls exitApplication on MainActivity when its dialog button is clicked, and does nothing else.
 */
package com.alrelor.android.app.listen.activity;

import android.content.DialogInterface;

final class MainExitConfirmListener implements android.content.DialogInterface.OnClickListener {
	final MainActivity activity;
	MainExitConfirmListener(MainActivity mainactivity) {
		super();
		activity = mainactivity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.exitApplication();
	}

}
