/*
 * Navigates from WebListenActivity's top menu: positions 0, 1 and 3 start MainActivity,
 * PageActivity and WebActivity, while position 2 and any other position do nothing.
 */
package com.alrelor.android.app.listen.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.alrelor.android.app.listen.qqssxhy.R;

final class ListenMenuItemClickListener implements OnItemClickListener {

	final WebListenActivity activity;

	ListenMenuItemClickListener(WebListenActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		switch (position) {
		case 0:
			Intent mainIntent = new Intent(activity, MainActivity.class);
			activity.startActivity(mainIntent);
			// Tabs before this page use left-in/right-out, while position 3 below uses
			// right-in/left-out. The current activity is not finished, so it stays behind the new
			// one.
			activity.overridePendingTransition(R.anim.anim_left_in,
					R.anim.anim_right_out);
			break;
		case 1:
			Intent pageIntent = new Intent(activity, PageActivity.class);
			activity.startActivity(pageIntent);
			activity.overridePendingTransition(R.anim.anim_left_in,
					R.anim.anim_right_out);

			break;
		case 3:
			Intent webIntent = new Intent(activity, WebActivity.class);
			activity.startActivity(webIntent);
			activity.overridePendingTransition(R.anim.anim_right_in,
					R.anim.anim_left_out);
			break;
		default:
			break;
		}
	}
}
