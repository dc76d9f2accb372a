/*
 * Refreshes the main activity's play bar from the bound listen service when it receives code 4097;
 * all other codes are ignored.
 */
package com.alrelor.android.app.listen.activity;

import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;

import com.alrelor.android.app.listen.audio2.FavoriteDao;
import com.alrelor.android.app.listen.audio3.Logger;

final class MainServiceHandler extends Handler {
	
	final MainActivity activity;
	
	MainServiceHandler(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 4097:
        	// The service may not be bound yet, so the refresh is skipped with a log line.
        	if (activity.listenService == null) {
    			Logger.debug("aidlListenService is null");
    			return;
    		}
    		// A RemoteException midway leaves the earlier play bar fields updated and the later
    		// ones unchanged.
    		try {
    			activity.playBar.setTitle(activity.listenService.getTitle());
    			activity.playBar.setPlaying(activity.listenService.isPlaying());
    			// The favorite flag comes from FavoriteDao checking whether the service's current
    			// path is stored; a new DAO is made on each refresh.
    			activity.playBar.setFavorite((new FavoriteDao(activity)).existsPath(activity.listenService.getCurrentPath()));
    		} catch (RemoteException e) {
    			e.printStackTrace();
    		}
			break;
		}
	}
}
