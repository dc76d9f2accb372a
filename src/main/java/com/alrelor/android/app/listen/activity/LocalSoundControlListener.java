/*
 * Forwards play bar actions on the local sound screen to the activity's listen service. Each
 * transport action does nothing when the service is not bound and swallows RemoteException. A
 * favorite click updates the record, asks refreshHandler to redraw the play bar, and redraws the
 * song list.
 */
package com.alrelor.android.app.listen.activity;

import android.os.RemoteException;
import android.widget.BaseAdapter;

import com.alrelor.android.app.listen.view.PlayBarCallback;

final class LocalSoundControlListener implements PlayBarCallback {
	final LocalSoundActivity activity;
	LocalSoundControlListener(LocalSoundActivity localsoundactivity) {
		super();
		activity = localsoundactivity;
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
				// Play/pause toggles only once the service reports a loaded player; otherwise the
				// tap is ignored.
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
		// The play bar is refreshed with code 4101 on this screen, while the favorites screen uses
		// 4100 for the same job.
		activity.updateRecord(isRepeat);
		activity.refreshHandler.sendEmptyMessage(4101);
		 ((BaseAdapter)activity.songListView.getAdapter()).notifyDataSetChanged();
	}
	
}
