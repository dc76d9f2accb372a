/*
 * When playback started by playRangeFromFile ends, clears rangeMode so isPlaying and getPosition
 * fall back to the streaming flags, then forwards the completion to the listener.
 */
package com.alrelor.android.app.listen.audio;

import android.media.MediaPlayer;

final class ResetOnCompletionListener implements
		MediaPlayer.OnCompletionListener
{

	final AudioPlayer2 owner;

	ResetOnCompletionListener(AudioPlayer2 owner)
	{
		this.owner = owner;
	}

	@Override
	public final void onCompletion(MediaPlayer mp)
	{
		owner.rangeMode = false;

		if (owner.completionListener != null)
		{
			owner.completionListener.onCompletion(mp);
		}

	}

}
