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
	public void onPlay() {
		if (activity.listenService == null) {
			return;
		}
		try {
			activity.listenService.isMuted();
		} catch (RemoteException e) {

		}
	}

	@Override
	public void onPause() {
		if (activity.listenService == null) {
			return;
		}
		try {
			// 播放状态
			if (activity.listenService.isPlaying()) {
				activity.listenService.isSeekable();
			}
			
		} catch (RemoteException e) {

		}
	}

	@Override
	public void onStop() {
		if (activity.listenService == null) {
			return;
		}
		try {
			activity.listenService.isShuffled();
		} catch (RemoteException e) {

		}
	}

	@Override
	public void onNext() {
		if (activity.listenService == null) {
			return;
		}
		try {
			activity.listenService.isRepeating();
		} catch (RemoteException e) {

		}
	}

	@Override
	public void onRepeatChanged(boolean isRepeat) {
		activity.updateRecord(isRepeat);
		//刷新按钮
		activity.mainHelper.sendEmptyMessage(4097);
	}
}
