/*
 * Refresh callback that posts message 4101 to the activity's handler, then copies the current path
 * and open type from the listen service and redraws the song list; exceptions there are caught and
 * ignored.
 */
package com.alrelor.android.app.listen.activity;

import android.widget.BaseAdapter;

final class LocalSoundStatusListener implements RefreshCallback {
	final LocalSoundActivity activity;

	LocalSoundStatusListener(LocalSoundActivity localSoundActivity) {
		this.activity = localSoundActivity;
	}

	@Override
	public final void refresh() {
		activity.refreshHandler.sendEmptyMessage(4101);
		try {
			if (activity.listenService != null) {
				activity.currentPath = activity.listenService.getCurrentPath();
				activity.openType = activity.listenService.getOpenType();
				((BaseAdapter) activity.songListView.getAdapter()).notifyDataSetChanged();
			}
		} catch (Exception e) {
		}
	}
}
