/*
 * Does nothing when clicked, leaving MainActivity as it is, whereas MainExitConfirmListener calls
 * exitApplication.
 */
package com.alrelor.android.app.listen.activity;

import android.content.DialogInterface;

final class MainExitCancelListener implements android.content.DialogInterface.OnClickListener {
	final MainActivity activity;
	MainExitCancelListener(MainActivity mainactivity) {
		super();
		activity = mainactivity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}

}
