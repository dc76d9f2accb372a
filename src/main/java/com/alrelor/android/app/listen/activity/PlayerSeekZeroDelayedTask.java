/*
 * Runnable that restarts subtitle playback at step 0; services.player must be a non-null
 * PlaybackController at run time, or it throws.
 */
package com.alrelor.android.app.listen.activity;

import com.alrelor.android.app.listen.audio.PlaybackController;

final class PlayerSeekZeroDelayedTask implements Runnable {

	final ListenServices services;
	
	PlayerSeekZeroDelayedTask(ListenServices listenService)
	{
		services = listenService;
	}

	public final void run() {
		((PlaybackController) services.player).playSubtitle(0);
	}
}
