/*
 * Dialog click listener that keeps a reference to the activity but takes no action of its own when
 * clicked.
 */
package com.alrelor.android.app.listen.activity;

import android.content.DialogInterface;

final class FullListenDismissClickListener implements DialogInterface.OnClickListener {

	final FullListenActivity activity;

	FullListenDismissClickListener(FullListenActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
