package com.alrelor.android.app.listen.activity;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * The back button toggles the menu instead of leaving the page.
 */
final class WebBackClickListener implements OnClickListener {

	final WebActivity activity;

	WebBackClickListener(WebActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		WebActivity.toggleMenu(activity);
	}
}
