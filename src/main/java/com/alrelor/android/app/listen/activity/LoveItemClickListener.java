/*
 * Plays a tapped favorite, then animates from the tapped row toward the play bar.
 */
package com.alrelor.android.app.listen.activity;

import android.view.View;
import android.widget.AdapterView;

import com.alrelor.android.app.listen.audio3.Logger;
import com.alrelor.android.app.listen.bean.TaskInfo;
import com.alrelor.android.app.listen.qqssxhy.R;

import java.io.File;

/** 声音项点击监听器
 */
final class LoveItemClickListener implements AdapterView.OnItemClickListener{
	final LoveActivity activity;
	LoveItemClickListener(LoveActivity loveactivity) {
		super();
		activity = loveactivity;
	}

	@Override
	public final void onItemClick(AdapterView adapterview, View view, int position,
			long id) {
		TaskInfo song = (TaskInfo)activity.favorites.get(position);
		if(song != null) {
			// Uses the same path rule as LoveAdapter: getMd5, then a separator, then getPath.
			File realFile = new File(song.getMd5() + File.separator + song.getPath());
			activity.playFile(realFile);
			
			// Screen coordinates of the row and the play bar are read after playFile and logged;
			// only the row's y and the bar's x and y feed the animation.
			int[] xy1 = new int[2];
			view.getLocationOnScreen(xy1);
			Logger.debug("x1:" + xy1[0] + " y1:" + xy1[1]);
			
			int[] xy2 = new int[2];
			activity.playBar.getLocationOnScreen(xy2);
			Logger.debug("x2:" + xy2[0] + " y2:" + xy2[1]);
			
			// The animation starts horizontally at half the screen width, e.g. 540 on a 1080-pixel
			// screen, and vertically at the tapped row.
			activity.animateBackButton(activity.findViewById(R.id.activityRootView), activity.screenWidth / 2, xy2[0], xy1[1], xy2[1]);
		}
	}
}
