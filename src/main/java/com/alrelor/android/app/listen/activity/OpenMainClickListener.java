/*
 * Opens MainActivity from the sound screen; overridePendingTransition is called right after
 * startActivity, which is when Android applies the custom animations.
 */
package com.alrelor.android.app.listen.activity;

import android.content.Intent;
import android.view.View;

import com.alrelor.android.app.listen.qqssxhy.R;

final class OpenMainClickListener implements View.OnClickListener {
	final LocalSoundActivity activity;

	OpenMainClickListener(LocalSoundActivity localSoundActivity) {
		this.activity = localSoundActivity;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(activity, com.alrelor.android.app.listen.activity.MainActivity.class);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.anim_left_in, R.anim.anim_right_out);
	}
}
