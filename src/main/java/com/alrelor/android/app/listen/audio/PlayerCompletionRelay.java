/*
 * Turns the feeder thread's finish callback into onCompletion with a null MediaPlayer argument;
 * the AudioPlayer2 constructor installs it on the first feeder thread it creates.
 */
package com.alrelor.android.app.listen.audio;

import com.alrelor.android.app.listen.audio3.Logger;

final class PlayerCompletionRelay implements PlaybackCallback
{

	final AudioPlayer2 owner;

	PlayerCompletionRelay(AudioPlayer2 owner)
	{
		this.owner = owner;
	}

	@Override
	public final void onFinished()
	{
		Logger.debug(" onCompletionListener = "
				+ owner.completionListener);
		if (owner.completionListener != null)
		{
			owner.completionListener.onCompletion(null);
		}
	}

}
