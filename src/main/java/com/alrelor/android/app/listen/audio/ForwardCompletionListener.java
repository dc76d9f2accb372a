/*
 * Forwards a MediaPlayer completion to the owner's completionListener when one is set;
 * startPlayback and playFromStart install it for whole-file playback.
 */
package com.alrelor.android.app.listen.audio;

import android.media.MediaPlayer;

final class ForwardCompletionListener implements
		MediaPlayer.OnCompletionListener
{

	final AudioPlayer2 owner;

	ForwardCompletionListener(AudioPlayer2 owner)
	{
		this.owner = owner;
	}

	@Override
	public final void onCompletion(MediaPlayer mp)
	{
		if (owner.completionListener != null)
		{
			owner.completionListener.onCompletion(mp);
		}
	}

}
