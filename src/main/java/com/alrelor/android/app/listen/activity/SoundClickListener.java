/*
 * Click listener that plays a search result's sound bytes through the shared SoundPlayer; the
 * array is kept by reference, not copied.
 */
package com.alrelor.android.app.listen.activity;

import android.view.View;

import com.alrelor.android.app.listen.audio.SoundPlayer;

final class SoundClickListener implements View.OnClickListener {

	final SearchResultHandler owner;

	private final byte[] sound;

	SoundClickListener(SearchResultHandler owner, byte[] sound) {
		this.owner = owner;
		this.sound = sound;
	}

	@Override
	public final void onClick(View view) {
		SoundPlayer.getInstance().playBytes(sound);
	}
}
