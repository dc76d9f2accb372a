package com.alrelor.android.app.listen.activity;

import android.content.Intent;

/**
 * Handles update broadcasts only when the intent is non-null and the service is bound.
 */
final class FullListenUpdateListener implements IntentConsumer {

	final FullListenActivity activity;

	FullListenUpdateListener(FullListenActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleIntent(Intent intent) {
		if (null != intent && null != activity.listenService) {
			int update_type = intent.getIntExtra("UpdateType", 0);
			if (update_type == ListenServices.BROADCAST_FILE_CHANGED) {
				try {
					// If the service play type is neither DZD nor LRC the activity closes;
					// otherwise the record and play state is cleared. Any exception is ignored.
					if (activity.listenService.getPlayType() != ListenServices.PLAY_TYPE_DZD
							&& activity.listenService.getPlayType() != ListenServices.PLAY_TYPE_LRC) {
						activity.finish();
						activity.listenService.openPlayerScreen();
					} else {
						activity.refreshPlayState();
						activity.refreshPlaylist();
					}
				} catch (Exception e) {
				}
			}
		}
	}
}
