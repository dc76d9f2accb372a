/*
 * Click listener holding WebListenActivity that ignores the clicked view and calls startWordSelect
 * on each click.
 */
package com.alrelor.android.app.listen.activity;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * The select-word button enters word-select mode.
 */
final class ListenBackClickListener implements OnClickListener {

	final WebListenActivity activity;

	ListenBackClickListener(WebListenActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.startWordSelect();
	}
}
