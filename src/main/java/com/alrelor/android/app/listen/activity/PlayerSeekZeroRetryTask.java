/*
 * Runnable that plays from subtitle step 0; it throws unless services.player is a non-null
 * PlaybackController when run.
 */
package com.alrelor.android.app.listen.activity;

import com.alrelor.android.app.listen.audio.PlaybackController;

final class PlayerSeekZeroRetryTask implements Runnable {

	final ListenServices services;

	PlayerSeekZeroRetryTask(ListenServices listenService)
	{
		services = listenService;
	}
	
	public final void run() {
		((PlaybackController) services.player).playSubtitle(0);
	}
}
