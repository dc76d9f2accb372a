/*
 * Applies favorites-screen UI updates by message code: 4097 reloads favorites, 4098 shows the
 * empty hint, 4099 hides both the list and the hint, and 4100 redraws the play bar from the listen
 * service. Unlike LocalSoundHandler, the play bar code here is 4100 and there is no loading view.
 */
package com.alrelor.android.app.listen.activity;

import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.view.View;

import com.alrelor.android.app.listen.audio2.FavoriteDao;
import com.alrelor.android.app.listen.audio3.Logger;

/**
 * 声音管理Handler
 */
final class LoveHandler extends Handler {
	final LoveActivity activity;
	LoveHandler(LoveActivity loveactivity) {
		super();
		activity = loveactivity;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 4097: {
			activity.reloadFavorites();
			break;
		}
		case 4098: {
			activity.loveListView.setVisibility(View.GONE);
			activity.emptyHintLayout.setVisibility(View.VISIBLE);
			break;
		}
		case 4099: {
			activity.loveListView.setVisibility(View.GONE);
			activity.emptyHintLayout.setVisibility(View.GONE);
			break;
		}
		case 4100: {
			if (activity.listenService != null) {
				try {
					activity.playBar.setTitle(activity.listenService.getTitle());
					activity.playBar.setPlaying(activity.listenService.isPlaying());
					// The favorite star is set from a FavoriteDao lookup of the service's current
					// path.
					boolean exists = new FavoriteDao(activity).existsPath(activity.listenService.getCurrentPath());
					activity.playBar.setFavorite(exists);
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			} else {
				Logger.debug("aidlListenService is null");
			}
			break;
		}
		default: {
			break;
		}
		}
	}
}
