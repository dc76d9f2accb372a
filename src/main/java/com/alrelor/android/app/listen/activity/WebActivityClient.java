package com.alrelor.android.app.listen.activity;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alrelor.android.app.listen.audio3.Logger;

/**
 * Web client that shows the loading popup while a page loads and the error view when loading
 * fails.
 */
final class WebActivityClient extends WebViewClient {

	final WebActivity activity;

	WebActivityClient(WebActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		// The web view is shown before the popup is hidden.
		activity.showWebView();
		super.onPageFinished(view, url);
		activity.uiHandler.sendEmptyMessage(2);
	}

	@Override
	public final void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		// Sends the same message as onProgressChanged at each page start.
		activity.uiHandler.sendEmptyMessage(1);
	}

	@Override
	public final void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		Logger.debug("网页打开失败错误代码：" + errorCode);
		activity.showErrorView();
		super.onReceivedError(view, errorCode, description, failingUrl);
	}

	/**
	 * A true result stops this WebView from loading the url itself.
	 */
	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		// the app's own pages load here as before; any other opens in the browser
		return WebActivity.openElsewhere(activity, url);
	}
}
