/*
 * Reports the end of playback to the controller's listener, passing the autoPlay flag as it reads
 * when this posted task runs.
 */
package com.alrelor.android.app.listen.audio;

final class AutoPlayNotifier implements Runnable {
	final PlaybackController owner;

	AutoPlayNotifier(PlaybackController owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		this.owner.callback.onPlaybackStopped(this.owner.autoPlay);
	}
}
