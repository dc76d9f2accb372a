/*
 * Passes a MediaPlayer completion on to the owner's completionListener when one is set; playAt
 * installs it on the MediaPlayer that it builds.
 */
package com.alrelor.android.app.listen.audio;

import android.media.MediaPlayer;

final class CompletionForwardListener implements
		MediaPlayer.OnCompletionListener
{

	final AudioPlayer2 owner;

	CompletionForwardListener(AudioPlayer2 owner)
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
