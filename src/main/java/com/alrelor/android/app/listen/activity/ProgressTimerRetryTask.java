/*
 * TimerTask that calls services.onCloseTimeReached() on the java.util.Timer's background thread.
 */
package com.alrelor.android.app.listen.activity;

import java.util.TimerTask;

final class ProgressTimerRetryTask extends TimerTask {

	final ListenServices services;

	ProgressTimerRetryTask(ListenServices listenService)
	{
		services = listenService;
	}

	public final void run() {
		services.onCloseTimeReached();
	}
}
