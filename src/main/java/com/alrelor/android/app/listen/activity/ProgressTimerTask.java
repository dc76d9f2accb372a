/*
 * TimerTask that calls services.onCloseTimeReached() from the Timer's own thread.
 */
package com.alrelor.android.app.listen.activity;

import java.util.TimerTask;

final class ProgressTimerTask extends TimerTask {

	final ListenServices services;

	ProgressTimerTask(ListenServices listenService)
	{
		services = listenService;
	}

	public final void run() {
		services.onCloseTimeReached();
	}
}
