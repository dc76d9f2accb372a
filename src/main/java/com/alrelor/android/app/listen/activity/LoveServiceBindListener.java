/*
 * Once the service binds, redraws the play bar, then copies the service's current path and open
 * type into the activity and redraws the list so the playing icon moves to the right row.
 */
package com.alrelor.android.app.listen.activity;

import android.widget.BaseAdapter;

/** 音乐服务绑定窃听器
 */
final class LoveServiceBindListener implements RefreshCallback {
	final LoveActivity activity;
	LoveServiceBindListener(LoveActivity loveactivity) {
		super();
		activity = loveactivity;
	}

	@Override
	public final void refresh() {
		activity.refreshHandler.sendEmptyMessage(4100);
		// Any exception from the service calls is swallowed, leaving the previous path and open
		// type in place.
		try {
		// 如果音乐服务已绑定,则刷新播放状态
		if (activity.listenService != null) {
			activity.currentPath = activity.listenService.getCurrentPath();
			activity.openType = activity.listenService.getOpenType();
			 ((BaseAdapter)activity.loveListView.getAdapter()).notifyDataSetChanged();
		}
		} catch (Exception e) {
		}
	}
}
