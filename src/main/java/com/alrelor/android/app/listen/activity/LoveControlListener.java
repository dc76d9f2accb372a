/*
 * Forwards play bar actions on the favorites screen to the listen service. Each transport action
 * does nothing while the service is unbound and swallows RemoteException.
 */
package com.alrelor.android.app.listen.activity;

import android.os.RemoteException;

import com.alrelor.android.app.listen.view.PlayBarCallback;

/** 底部播放条听听者
 *
 */
final class LoveControlListener implements PlayBarCallback {
	final LoveActivity activity;
	LoveControlListener(LoveActivity loveactivity) {
		super();
		activity = loveactivity;
	}
	@Override
	public final void onPrevious() {
		if(activity.listenService != null){
			try {
				activity.listenService.playPreviousLesson();
			} catch (RemoteException e) {
			}
		}
	}

	@Override
	public final void onOpenPlayer() {
		if(activity.listenService != null){
			try {
				activity.listenService.openPlayerScreen();
			} catch (RemoteException e) {
			}
		}
	}

	@Override
	public final void onPlayPause() {
		if(activity.listenService != null){
			try {
				// Play/pause is ignored until the service reports a loaded player.
				if(activity.listenService.isPlayerLoaded())
					activity.listenService.togglePlayPause();
			} catch (RemoteException e) {
			}
		}
	}

	@Override
	public final void onNext() {
		if(activity.listenService != null){
			try {
				activity.listenService.playNextLesson();
			} catch (RemoteException e) {
			}
		}
	}

	@Override
	public final void onFavoriteClicked(boolean isRepeat) {
		// After the record changes, code 4100 makes LoveHandler redraw the play bar, and
		// reloadFavorites rebuilds the list so an added or removed favorite shows up.
		activity.updateRecord(isRepeat);
		activity.refreshHandler.sendEmptyMessage(4100); // 刷新控制条
		 activity.reloadFavorites();
	}
}
