package com.alrelor.android.app.listen.activity;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Reloads the page and shows the web view again.
 */
final class WebReloadClickListener implements OnClickListener {

	final WebActivity activity;

	WebReloadClickListener(WebActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.webView.reload();
		activity.showWebView();
	}
}
