/*
 * Opens a screen from the main menu by item position: 1 opens PageActivity, 2 opens
 * WebListenActivity and 3 opens WebActivity, each with a right-in, left-out transition.
 */
package com.alrelor.android.app.listen.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.alrelor.android.app.listen.qqssxhy.R;

final class MainMenuItemClickListener implements AdapterView.OnItemClickListener {
	final MainActivity activity;
	MainMenuItemClickListener(MainActivity mainactivity) {
		super();
		activity = mainactivity;
	}

	@Override
	public final void onItemClick(AdapterView adapterview, View view, int position, long id) {
		// Position 0 and any position above 3 fall to the default case and do nothing.
		switch (position) {
		case 1: {
			Intent intent = new Intent(activity, PageActivity.class);
			activity.startActivity(intent);
			activity.overridePendingTransition(R.anim.anim_right_in, R.anim.anim_left_out);
			break;
		}
		case 2: {
			Intent intent = new Intent(activity, WebListenActivity.class);
			activity.startActivity(intent);
			activity.overridePendingTransition(R.anim.anim_right_in, R.anim.anim_left_out);
			break;
		}
		case 3: {
			Intent intent = new Intent(activity, WebActivity.class);
			activity.startActivity(intent);
			activity.overridePendingTransition(R.anim.anim_right_in, R.anim.anim_left_out);
			break;
		}
		default:
			break;
		}
	}
}
