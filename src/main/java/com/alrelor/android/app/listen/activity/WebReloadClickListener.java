package com.alrelor.android.app.listen.activity;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Reloads the page and registers the system receiver again.
 */
final class WebReloadClickListener implements OnClickListener {

	final WebActivity activity;

	WebReloadClickListener(WebActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.webView.reload();
		activity.registerSystemReceiver();
	}
}
