/*
 * Returns from the favorites screen to MainActivity by starting it with a left-in, right-out
 * transition.
 */
package com.alrelor.android.app.listen.activity;

import android.content.Intent;
import android.view.View;

import com.alrelor.android.app.listen.qqssxhy.R;

/** 返回监听器
 */
final class LoveBackClickListener implements View.OnClickListener {
	final LoveActivity activity;
	LoveBackClickListener(LoveActivity loveactivity) {
		super();
		activity = loveactivity;
	}

	@Override
	public final void onClick(View v) {
			Intent intent = new Intent(activity, MainActivity.class);
			activity.startActivity(intent);
			// The transition is overridden right after startActivity, so it applies to this
			// launch.
			activity.overridePendingTransition(R.anim.anim_left_in, R.anim.anim_right_out);
	}
}
