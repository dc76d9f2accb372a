package com.alrelor.android.app.listen.audio;

import android.media.MediaPlayer;

/**
 * Completion listener for one line that always moves on to the following line when playback ends.
 */
final class LoopNextListener implements MediaPlayer.OnCompletionListener {
	final PlaybackController owner;
	private final int index;

	LoopNextListener(PlaybackController playbackController, int index) {
		this.owner = playbackController;
		this.index = index;
	}

	@Override
	public final void onCompletion(MediaPlayer mediaPlayer) {
		// Indexes past the end wrap to line 0 inside playSubtitle.
		owner.playSubtitle(index +1);
	}
}
