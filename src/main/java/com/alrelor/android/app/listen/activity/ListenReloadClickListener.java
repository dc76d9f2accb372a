package com.alrelor.android.app.listen.activity;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Reload the page, then show the web view again.
 */
final class ListenReloadClickListener implements OnClickListener {

	final WebListenActivity activity;

	ListenReloadClickListener(WebListenActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.webView.reload();
		activity.showWebView();
	}
}
