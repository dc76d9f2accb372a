/*
 * Starts the owner's MediaPlayer once it is prepared; startPlayback and playFromStart use it to
 * play from the beginning of the file.
 */
package com.alrelor.android.app.listen.audio;

import android.media.MediaPlayer;

final class StartOnPreparedListener implements
		MediaPlayer.OnPreparedListener
{

	final AudioPlayer2 owner;

	StartOnPreparedListener(AudioPlayer2 owner)
	{
		this.owner = owner;
	}

	@Override
	public final void onPrepared(MediaPlayer mp)
	{
		owner.mediaPlayer.start();
	}

}
