/*
 * Shows or hides WebListenActivity's progress popup. Message 1 builds a new progress popup in slot
 * 0 and shows it at the web view's bottom centre with y offset 100, and message 2 dismisses slot
 * 0.
 */
package com.alrelor.android.app.listen.activity;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;

final class ListenHandler extends Handler {

	final WebListenActivity activity;

	public ListenHandler(WebListenActivity activity) {
		this.activity = activity;
	}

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
