/*
 * Click handler for SoundActivity that calls the activity's recorder on each click, with no check
 * of recorder state and no change to the view.
 */
package com.alrelor.android.app.listen.activity;

import android.view.View;

 final class SoundPauseClickListener
    implements android.view.View.OnClickListener
 {
	 final SoundActivity activity;

	 SoundPauseClickListener(SoundActivity activity)

    {
		super();
		this.activity = activity;

    }
	 /**
	  * Saves the recording.
	  */
	 @Override
	 public final void onClick(View view)

    {
        activity.recorder.save();
    }

	 
 }
