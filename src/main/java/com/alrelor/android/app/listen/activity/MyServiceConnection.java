/*
 * Stores the listen service interface on the activity once the bind completes. It then hides the
 * service's floating panel and asks serviceHandler to refresh. Any exception along the way is
 * printed.
 */
package com.alrelor.android.app.listen.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.alrelor.android.app.listen.audio3.Logger;

final class MyServiceConnection implements ServiceConnection {

	final MyActivity activity;
	
	MyServiceConnection(MyActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onServiceConnected(ComponentName name, IBinder service) {
		try {
			// listenService is assigned before the calls that can throw, so a failure in
			// hideFloatingPanel or refresh still leaves the interface set.
			activity.listenService = ListenServiceStub.asInterface(service);
			Logger.debug(" 绑定结果 aidlListenService:" + activity.listenService);
			if (activity.listenService != null) {
				activity.listenService.hideFloatingPanel();
				// refresh runs only after hideFloatingPanel and only when serviceHandler is
				// already set.
				if (activity.serviceHandler != null) {
					activity.serviceHandler.refresh();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public final void onServiceDisconnected(ComponentName name) {
		
	}
}
