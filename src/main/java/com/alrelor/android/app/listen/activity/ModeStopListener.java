/*
 * Sets the listen service's run mode to 0, asks it to open the player screen, and then finishes
 * ModeActivity; the finish happens even when a remote call throws.
 */
package com.alrelor.android.app.listen.activity;

import android.os.RemoteException;
import android.view.View;
import android.view.View.OnClickListener;

final class ModeStopListener implements OnClickListener {

	final ModeActivity activity;
	
	ModeStopListener(ModeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		try {
			activity.listenService.changeRunMode(0);
			activity.listenService.openPlayerScreen();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		activity.finish();
	}
}
