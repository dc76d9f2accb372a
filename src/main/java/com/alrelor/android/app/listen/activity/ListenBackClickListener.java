package com.alrelor.android.app.listen.activity;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * The back button only opens or closes the menu.
 */
final class ListenBackClickListener implements OnClickListener {

	final WebListenActivity activity;

	ListenBackClickListener(WebListenActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		WebListenActivity.toggleMenu(activity);
	}
}
