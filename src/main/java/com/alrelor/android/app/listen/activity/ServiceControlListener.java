/*
 * Forwards play bar actions on the main screen to the bound listen service. Each playback callback
 * returns early while the service is unbound and ignores RemoteException. The favorite callback
 * updates the record through the activity and then sends code 4097 to mainHelper so the bar is
 * redrawn.
 */
package com.alrelor.android.app.listen.activity;

import android.os.RemoteException;

import com.alrelor.android.app.listen.view.PlayBarCallback;

/**
 * 服务下控制播放栏事件监听器
 *
 */
final class ServiceControlListener implements PlayBarCallback {
	
	final MainActivity activity;
	
	ServiceControlListener(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onPrevious() {
		if (activity.listenService == null) {
			return;
		}
		try {
			activity.listenService.playPreviousLesson();
		} catch (RemoteException e) {

		}
	}

	@Override
	public void onPlayPause() {
		if (activity.listenService == null) {
			return;
		}
		try {
			// 播放状态
			if (activity.listenService.isPlayerLoaded()) {
				activity.listenService.togglePlayPause();
			}
			
		} catch (RemoteException e) {

		}
	}

	@Override
	public void onNext() {
		if (activity.listenService == null) {
			return;
		}
		try {
			activity.listenService.playNextLesson();
		} catch (RemoteException e) {

		}
	}

	@Override
	public void onOpenPlayer() {
		if (activity.listenService == null) {
			return;
		}
		try {
			activity.listenService.openPlayerScreen();
		} catch (RemoteException e) {

		}
	}

	@Override
	public void onFavoriteClicked(boolean favorite) {
		// updateRecord runs first, so the 4097 refresh that follows comes after the change.
		activity.updateRecord(favorite);
		//刷新按钮
		activity.mainHelper.sendEmptyMessage(4097);
	}
}
