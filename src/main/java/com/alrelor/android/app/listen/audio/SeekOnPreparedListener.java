/*
 * Once preparation finishes, seeks the owner's MediaPlayer to the millisecond position that playAt
 * gave, then starts it; seeking is only valid on a prepared player.
 */
package com.alrelor.android.app.listen.audio;

import android.media.MediaPlayer;

final class SeekOnPreparedListener implements
		MediaPlayer.OnPreparedListener
{

	final AudioPlayer2 owner;

	private final int seekPosition;

	SeekOnPreparedListener(AudioPlayer2 owner, int pPosition)
	{
		this.owner = owner;
		this.seekPosition = pPosition;
	}

	@Override
	public final void onPrepared(MediaPlayer mp)
	{
		owner.mediaPlayer.seekTo(seekPosition);
		owner.mediaPlayer.start();
	}

}
