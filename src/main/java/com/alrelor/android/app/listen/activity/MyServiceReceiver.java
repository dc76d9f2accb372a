/*
 * Forwards each received intent to the activity's playbackHandler, and drops it while that handler
 * is null.
 */
package com.alrelor.android.app.listen.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class MyServiceReceiver extends BroadcastReceiver {
	
	final MyActivity activity;
	
	MyServiceReceiver(MyActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onReceive(Context context, Intent intent) {
		if (activity.playbackHandler == null) {
			return;
		}
		activity.playbackHandler.handleIntent(intent);
	}
}
