/*
 * Bridge object that WebActivity exposes to page JavaScript: page scripts can step the WebView
 * back through its history, or write a text to the log file and the debug log.
 */
package com.alrelor.android.app.listen.activity;

import com.alrelor.android.app.listen.audio3.ListenFiles;
import com.alrelor.android.app.listen.audio3.Logger;
import com.alrelor.android.app.listen.audio3.Marker;

/**
 * Android暴露Javascript调用接口
 * 
 * 
 */

class WebActivityJsInterface implements Marker {

	final WebActivity activity;

	WebActivityJsInterface(WebActivity activity) {
		this.activity = activity;
	};

	public void goBack() {
		if (activity.webView.canGoBack()) {
			activity.webView.goBack();
		}

	}

	public void showLogText(String logInfo) {

		ListenFiles.writeLog(logInfo);
		Logger.debug(logInfo);

	}

}
