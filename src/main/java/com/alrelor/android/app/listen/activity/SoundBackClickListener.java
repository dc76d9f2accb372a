/*
 * Back-button handler for SoundActivity that starts MainActivity, finishes the current activity
 * and applies the left-in and right-out animations, in the same steps as the full-listen back
 * handler.
 */
package com.alrelor.android.app.listen.activity;

import android.content.Intent;
import android.view.View;

import com.alrelor.android.app.listen.qqssxhy.R;

 final class SoundBackClickListener
    implements View.OnClickListener
 {
	 final SoundActivity activity;
	 SoundBackClickListener(SoundActivity activity)
	 {
		 super();
		 this.activity = activity;
	 }

	@Override
	public final void onClick(View view) {
		 Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
        activity.finish();
        activity.overridePendingTransition(R.anim.anim_left_in, R.anim.anim_right_out);
	}
 }
