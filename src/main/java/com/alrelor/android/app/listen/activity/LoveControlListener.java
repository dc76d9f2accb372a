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
	public final void onPlay() {
		if(activity.listenService != null){
			try {
				activity.listenService.isMuted();
			} catch (RemoteException e) {
			}
		}
	}

	@Override
	public final void onNext() {
		if(activity.listenService != null){
			try {
				activity.listenService.isRepeating();
			} catch (RemoteException e) {
			}
		}
	}

	@Override
	public final void onPause() {
		if(activity.listenService != null){
			try {
				if(activity.listenService.isPlaying())
					activity.listenService.isSeekable();
			} catch (RemoteException e) {
			}
		}
	}

	@Override
	public final void onStop() {
		if(activity.listenService != null){
			try {
				activity.listenService.isShuffled();
			} catch (RemoteException e) {
			}
		}
	}

	@Override
	public final void onRepeatChanged(boolean isRepeat) {
		// Saves repeat, refreshes the play bar with 4100, then reloads the favorites list.
		activity.updateRecord(isRepeat);
		activity.refreshHandler.sendEmptyMessage(4100); // 刷新控制条
		 activity.reloadFavorites();
	}
}
