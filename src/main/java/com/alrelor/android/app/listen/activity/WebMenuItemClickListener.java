package com.alrelor.android.app.listen.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.alrelor.android.app.listen.qqssxhy.R;

/**
 * Opens the page for a tapped menu cell; position 3 is the current page and does nothing.
 */
final class WebMenuItemClickListener implements OnItemClickListener {

	final WebActivity activity;

	WebMenuItemClickListener(WebActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// Cells 0–2 open the main, page-list and web-listen screens, each sliding in from the
		// left. Any other position does nothing.
		switch (position) {
		case 0:
			Intent mainIntent = new Intent(activity, MainActivity.class);
			// This activity is not finished, so it stays on the back stack.
			activity.startActivity(mainIntent);
			activity.overridePendingTransition(R.anim.anim_left_in,
					R.anim.anim_right_out);
			break;
		case 1:
			Intent pageIntent = new Intent(activity, PageActivity.class);
			activity.startActivity(pageIntent);
			activity.overridePendingTransition(R.anim.anim_left_in,
					R.anim.anim_right_out);
			break;
		case 2:
			Intent listenIntent = new Intent(activity, WebListenActivity.class);
			activity.startActivity(listenIntent);
			activity.overridePendingTransition(R.anim.anim_left_in,
					R.anim.anim_right_out);
			break;
		default:
			break;
		}
	}
}
