package com.alrelor.android.app.listen.activity;

import android.content.Intent;
import android.widget.BaseAdapter;

/**
 * Receives update broadcasts for the local sound screen.
 */
final class UpdateReceiverListener implements IntentConsumer {
	final LocalSoundActivity activity;

	UpdateReceiverListener(LocalSoundActivity localSoundActivity) {
		this.activity = localSoundActivity;
	}

	@Override
	public final void handleIntent(Intent intent) {
		int updateType = intent.getIntExtra("UpdateType", 0);
		// Only update type 16385 re-reads the current path and open type; other types, or a missing extra
		// that defaults to 0, skip this step.
		if (updateType == ListenServices.BROADCAST_FILE_CHANGED) {
			try {
				if (activity.listenService != null) {
					activity.currentPath = activity.listenService.getCurrentPath();
					activity.openType = activity.listenService.getOpenType();
					((BaseAdapter) activity.songListView.getAdapter()).notifyDataSetChanged();
				}
			} catch (Exception e) {
			}
		}
		// Message 4101 is sent for every intent, whatever its type.
		activity.refreshHandler.sendEmptyMessage(4101);
	}
}
