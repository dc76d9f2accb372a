package com.alrelor.android.app.listen.activity;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alrelor.android.app.listen.audio3.Logger;

/**
 * Web client that shows the loading popup while a page loads and the error view when loading
 * fails.
 */
final class ListenWebViewClient extends WebViewClient {

	final WebListenActivity activity;

	ListenWebViewClient(WebListenActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		activity.showWebView();
		super.onPageFinished(view, url);
		activity.handler.sendEmptyMessage(2);

	}

	@Override
	public final void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		activity.handler.sendEmptyMessage(1);
	}

	@Override
	public final void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		Logger.debug("网页打开失败错误代码：" + errorCode);
		activity.showErrorView();
		super.onReceivedError(view, errorCode, description, failingUrl);
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Each navigation to the app's own pages is sent again as a POST carrying the stored post
		// data, any other opens in the browser; returning true keeps the WebView from loading the
		// url itself.
		if (!WebActivity.openElsewhere(activity, url))
			view.postUrl(url, activity.dataStore.getPostData());
		return true;
	}
}
