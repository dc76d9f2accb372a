/*
 * Reacts to update intents on the favorites screen by syncing playback state from the listen
 * service and redrawing the play bar.
 */
package com.alrelor.android.app.listen.activity;

import android.content.Intent;
import android.widget.BaseAdapter;

final class LoveUpdateReceiver implements IntentConsumer{
	final LoveActivity activity;
	LoveUpdateReceiver(LoveActivity loveactivity) {
		super();
		activity = loveactivity;
	}

	@Override
	public final void handleIntent(Intent intent) {
		// Only UpdateType 16385 syncs the current path and open type. Every intent still
		// refreshes the play bar.
		if(intent.getIntExtra("UpdateType", 0) == ListenServices.BROADCAST_FILE_CHANGED){
			// Errors while reading from the service are swallowed, so the list keeps its old
			// playing row.
			try {
				if (activity.listenService != null) {
					activity.currentPath = activity.listenService.getCurrentPath();
					activity.openType = activity.listenService.getOpenType();
					 ((BaseAdapter)activity.loveListView.getAdapter()).notifyDataSetChanged();
				}
			} catch (Exception e) {
				
			}
		}
		// This is posted after the check, so the play bar refreshes even when syncing failed.
		activity.refreshHandler.sendEmptyMessage(4100);
	}

}
