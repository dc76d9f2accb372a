/*
 * Shows or hides WebActivity's progress popup. Message 1 creates a new popup for slot 0 and shows
 * it at the web view's bottom centre with y offset 100, and message 2 dismisses slot 0; every code
 * then goes to the base Handler.
 */
package com.alrelor.android.app.listen.activity;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;

final class WebHandler extends Handler {

	public WebHandler(WebActivity activity) {
		this.activity = activity;
	}

	final WebActivity activity;

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.setPopup(0,
					activity.createProgressPopup());
			activity.showPopupAtLocation(0,
					activity.webView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 100);
			break;
		case 2:
			activity.dismissPopup(0);
			break;
		default:
			break;
		}
		super.handleMessage(msg);
	}

}
