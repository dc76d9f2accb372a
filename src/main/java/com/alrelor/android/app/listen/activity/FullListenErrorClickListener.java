package com.alrelor.android.app.listen.activity;

import android.content.DialogInterface;
import android.view.View;

/**
 * Tapping the lookup error line offers the dictionary download, as the install dialogs do, and
 * hides the line.
 */
final class FullListenErrorClickListener implements View.OnClickListener {

	final FullListenActivity activity;

	FullListenErrorClickListener(FullListenActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// Calls the install listener's positive-button path directly and passes no dialog.
		new InstallDictListener(activity).onClick(null, DialogInterface.BUTTON_POSITIVE);
		activity.errorLayout.setVisibility(View.GONE);
	}
}
