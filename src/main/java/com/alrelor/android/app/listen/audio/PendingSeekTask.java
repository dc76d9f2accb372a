package com.alrelor.android.app.listen.audio;

/**
 * A single reusable delayed task. Setting a new line before it runs replaces the line it will
 * play.
 */
final class PendingSeekTask implements Runnable {
	final PlaybackController owner;
	private int line;

	PendingSeekTask(PlaybackController playbackController) {
		this.owner = playbackController;
		this.line = -1;
	}

	public final void setLine(int line) {
		this.line = line;
	}

	@Override
	public final void run() {
		// A line of -1 is the initial value and means nothing is queued.
		if (this.line >= 0) {
			owner.playSubtitle(this.line);
		}
	}
}
