/*
 * Runnable that seeks the service's player to 0; the player must be non-null when it runs.
 */
package com.alrelor.android.app.listen.activity;

final class PlayerInitTask implements Runnable {

	final ListenServices services;

	PlayerInitTask(ListenServices listenService)
	{
		services = listenService;
	}

	public final void run() {
		services.player.seekTo(0);
	}
}
