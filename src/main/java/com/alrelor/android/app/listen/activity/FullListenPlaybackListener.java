/*
 * Ties a line recording's playback to the speaker icon's animation: a start event starts the
 * AnimationDrawable, a finish event stops it, and a stop event leaves it as it is.
 */
package com.alrelor.android.app.listen.activity;

import android.graphics.drawable.AnimationDrawable;

import com.alrelor.android.app.listen.audio.PcmEventListener;

final class FullListenPlaybackListener implements PcmEventListener {

	final FullListenWordListener wordListener;
	private final AnimationDrawable drawable;

	FullListenPlaybackListener(FullListenWordListener wordListener,
			AnimationDrawable drawable) {
		this.wordListener = wordListener;
		this.drawable = drawable;
	}

	@Override
	public final void onFinished() {
		// Exceptions from the drawable are swallowed, so an animation problem cannot escape from
		// the player's callbacks.
		try {
			drawable.stop();
		} catch (Exception e) {
		}
	}

	@Override
	public final void onStarted() {
		try {
			drawable.start();
		} catch (Exception e) {
		}
	}

	@Override
	public final void onStopped() {
	}

}
