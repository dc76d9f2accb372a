/*
 * Dialog click listener that calls the activity's exitApplication on any click, whichever dialog
 * or button raised it.
 */
package com.alrelor.android.app.listen.activity;

import android.content.DialogInterface;

final class FullListenNegativeClickListener implements DialogInterface.OnClickListener {

	final FullListenActivity activity;

	FullListenNegativeClickListener(FullListenActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.exitApplication();
	}
}
