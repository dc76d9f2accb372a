/*
 * Refreshes FullListenActivity once the listen service is bound: the refresh callback updates the
 * play state first, then the playlist.
 */
package com.alrelor.android.app.listen.activity;

import com.alrelor.android.app.listen.audio3.Logger;

final class FullListenServiceBindListener implements RefreshCallback {
	final FullListenActivity activity;
	FullListenServiceBindListener(FullListenActivity fulllistenactivity) {
		super();
		activity = fulllistenactivity;
	}

	@Override
	public final void refresh() {
		Logger.debug("绑定服务成功了.回调这个方法.");
		activity.refreshPlayState();
		activity.refreshPlaylist();
	}
}
