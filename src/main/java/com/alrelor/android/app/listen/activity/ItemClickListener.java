/*
 * Handles a tap on a file row: starts playback of that file, then reads the on-screen positions of
 * the row's favorite icon and of the play bar to feed an animation call.
 */
package com.alrelor.android.app.listen.activity;

import android.view.View;
import android.widget.ImageView;

import com.alrelor.android.app.listen.bean.CoursewareFile;
import com.alrelor.android.app.listen.qqssxhy.R;
import com.alrelor.android.app.listen.audio3.Logger;

final class ItemClickListener implements View.OnClickListener {
	private final CoursewareFile file;
	private final ImageView selectIcon;
	final LocalListenAdapter adapter;

	ItemClickListener(LocalListenAdapter adapte, CoursewareFile item, ImageView selectBtn) {
		adapter = adapte;
		this.file = item;
		this.selectIcon = selectBtn;
	}

	@Override
	public final void onClick(View view) {
		adapter.activity.playFile(file);

		int[] location1 = new int[2];
		selectIcon.getLocationOnScreen(location1);
		Logger.debug("x1:" + location1[0] + " y1:" + location1[1]);

		int[] location2 = new int[2];
		adapter.activity.playBar.getLocationOnScreen(location2);
		Logger.debug("x2:" + location2[0] + " y2:" + location2[1]);

		// Arguments are half the screen width, the play bar's x, the icon's y and the play bar's
		// y, all in screen coordinates.
		adapter.activity.animateBackButton(adapter.activity.findViewById(R.id.activityRootView), adapter.activity.screenWidth / 2, location2[0], location1[1],
				location2[1]);
	}
}
