/*
 * Runnable that plays subtitle step 0; it requires services.player to be a non-null
 * PlaybackController when run.
 */
package com.alrelor.android.app.listen.activity;

import com.alrelor.android.app.listen.audio.PlaybackController;

final class PlayerSeekZeroTask implements Runnable {

	final ListenServices services;

	PlayerSeekZeroTask(ListenServices listenService)
	{
		services = listenService;
	}
	
	public final void run() {
		((PlaybackController) services.player).playSubtitle(0);
	}
	

}
