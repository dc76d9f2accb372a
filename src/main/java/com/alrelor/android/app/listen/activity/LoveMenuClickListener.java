/*
 * Opens the activity's options menu when the menu view is tapped.
 */
package com.alrelor.android.app.listen.activity;

import android.view.View;

/** 菜单监听器
 */
final class LoveMenuClickListener implements View.OnClickListener {
	final LoveActivity activity;
	LoveMenuClickListener(LoveActivity loveactivity) {
		super();
		activity = loveactivity;
	}

	@Override
	public final void onClick(View v) {
		activity.openOptionsMenu();
	}
}
