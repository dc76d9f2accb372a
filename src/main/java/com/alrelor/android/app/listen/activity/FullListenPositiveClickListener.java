/*
 * Dialog click listener that calls exitToBackgroundPlayback on any click, whichever button index
 * is passed in.
 */
package com.alrelor.android.app.listen.activity;

import android.content.DialogInterface;

/**
 * The positive button runs exitToBackgroundPlayback.
 */
final class FullListenPositiveClickListener implements DialogInterface.OnClickListener {

	final FullListenActivity activity;

	FullListenPositiveClickListener(FullListenActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.exitToBackgroundPlayback();
	}
}
