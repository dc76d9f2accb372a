/*
 * Turns the feeder thread's finish callback into onCompletion with a null MediaPlayer, so
 * listeners must accept null; load installs it when it recreates the feeder thread.
 */
package com.alrelor.android.app.listen.audio;

import com.alrelor.android.app.listen.audio3.Logger;

final class PlaybackCompletionRelay implements PlaybackCallback
{

	final AudioPlayer2 owner;

	PlaybackCompletionRelay(AudioPlayer2 owner)
	{
		this.owner = owner;
	}

	@Override
	public final void onFinished()
	{
		Logger.debug(" onCompletionListener = " + owner.completionListener);

		if (owner.completionListener != null)
		{
			owner.completionListener.onCompletion(null);
		}
	}

}
