/*
 * Reports page load progress to ListenHandler. Each update below 100 sends message 1, which builds
 * and shows a new progress popup; 100 sends message 2 to dismiss it.
 */
package com.alrelor.android.app.listen.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class ListenWebChromeClient extends WebChromeClient {

	final WebListenActivity activity;

	ListenWebChromeClient(WebListenActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onProgressChanged(WebView view, int progress) {
		if (progress < 100) {
			activity.handler.sendEmptyMessage(1);
		} else {
			activity.handler.sendEmptyMessage(2);
		}
	}

	@Override
	public final void onReceivedTitle(WebView view, String title) {
		super.onReceivedTitle(view, title);
	}

}
