package com.alrelor.android.app.listen.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Shows the loading popup while progress is below 100 and hides it at 100.
 */
final class WebActivityChromeClient extends WebChromeClient {

	final WebActivity activity;

	WebActivityChromeClient(WebActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onProgressChanged(WebView view, int progress) {
		// Message 1 shows the popup and 2 hides it. This runs many times during a load, so 1 may
		// be sent repeatedly.
		if (progress < 100) {
			activity.uiHandler.sendEmptyMessage(1);
		} else {
			activity.uiHandler.sendEmptyMessage(2);
		}
	}
}
