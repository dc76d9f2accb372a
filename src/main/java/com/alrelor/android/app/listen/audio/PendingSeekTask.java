package com.alrelor.android.app.listen.audio;

/**
 * A single reusable delayed task. Setting a new position before it runs replaces the line it will
 * play.
 */
final class PendingSeekTask implements Runnable {
	final PlaybackController owner;
	private int position;

	PendingSeekTask(PlaybackController playbackController) {
		this.owner = playbackController;
		this.position = -1;
	}

	public final void setPosition(int position) {
		this.position = position;
	}

	@Override
	public final void run() {
		// A position of -1 is the initial value and means nothing is queued.
		if (this.position >= 0) {
			owner.playSubtitle(this.position);
		}
	}
}
