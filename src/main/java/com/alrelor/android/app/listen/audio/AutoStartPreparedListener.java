/*
 * Starts the owner's current MediaPlayer as soon as preparation finishes; playRange installs it so
 * that range playback begins without a separate start call.
 */
package com.alrelor.android.app.listen.audio;

import android.media.MediaPlayer;

final class AutoStartPreparedListener implements
		MediaPlayer.OnPreparedListener
{

	final AudioPlayer2 owner;

	AutoStartPreparedListener(AudioPlayer2 owner)
	{
		this.owner = owner;
	}

	@Override
	public final void onPrepared(MediaPlayer mp)
	{
		owner.mediaPlayer.start();
	}

}
