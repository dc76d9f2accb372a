/*
 * Applies UI updates for the local sound screen by message code, on the thread that created the
 * handler. LocalSoundScanTask posts the loading, folder-title and reload codes while scanning. The
 * listeners post 4101 after favorite changes, so the play bar shows the service's title, its
 * playing state, and whether the current path is a favorite.
 */
package com.alrelor.android.app.listen.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.view.View;

import com.alrelor.android.app.listen.audio2.FavoriteDao;
import com.alrelor.android.app.listen.audio3.Logger;

/** 声音管理Handler
 */
final class LocalSoundHandler extends Handler{
	final LocalSoundActivity activity;
	LocalSoundHandler(LocalSoundActivity localsoundactivity) {
		super();
		this.activity = localsoundactivity;
	}

	@Override
	public final void handleMessage(Message msg) {
		// 4097 reloads the song list, 4098 shows the empty hint, 4099 shows loading,
		// 4100 sets the title to the folder being scanned, and 4101 refreshes the play bar from
		// the service.
		switch (msg.what) {
		case 4097: {
			activity.reloadSongs();
			break;
		}
		case 4098: {
			// Each visibility case sets all three views, so exactly one of the list, the empty
			// hint and the loading view is left showing; 4097 changes none of them here.
			activity.songListView.setVisibility(View.GONE);
			activity.emptyHintLayout.setVisibility(View.VISIBLE);
			activity.loadingLayout.setVisibility(View.GONE);
			break;
		}
		case 4099: {
			activity.songListView.setVisibility(View.GONE);
			activity.emptyHintLayout.setVisibility(View.GONE);
			activity.loadingLayout.setVisibility(View.VISIBLE);
			break;
		}
		case 4100: {
			Bundle bundle = msg.getData();
			// The title changes only when the bundle carries the folder-name key; a message
			// without it is ignored.
			if ((bundle != null)
					&& (bundle.getString("HANDLER_REFRESH_SEARCH_PARENT_PRAMS") != null)) {
				activity.titleText.setText(bundle
						.getString("HANDLER_REFRESH_SEARCH_PARENT_PRAMS"));
			}
			break;
		}
		case 4101: {
			if (activity.listenService != null) {
				try {
					activity.playBar.setTitle(activity.listenService.getTitle());
					activity.playBar.setPlaying(activity.listenService.isPlaying());
					// The favorite star comes from a FavoriteDao lookup of the service's current
					// path.
					boolean exists = new FavoriteDao(activity).existsPath(activity.listenService.getCurrentPath());
					activity.playBar.setFavorite(exists);
				} catch (RemoteException e) {
					// A RemoteException here leaves earlier setters applied, so the title may
					// already be updated while playing and favorite keep their old values.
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
