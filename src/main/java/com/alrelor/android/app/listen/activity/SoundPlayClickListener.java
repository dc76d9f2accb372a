/*
 * Click handler for SoundActivity that calls play on the activity's recorder for each click,
 * without checking whether recording or playback is running.
 */
package com.alrelor.android.app.listen.activity;

import android.view.View;

 final class SoundPlayClickListener
    implements android.view.View.OnClickListener
 {
	 final SoundActivity activity;

	 SoundPlayClickListener(SoundActivity activity)

    {
		super();
		this.activity = activity;
    }
	    @Override
	    public final void onClick(View view)

    {
        activity.recorder.play();
    }

 }
