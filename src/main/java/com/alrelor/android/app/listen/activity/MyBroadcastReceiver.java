/*
 * Logs each broadcast it gets and passes the intent to the activity's dialogHandler, dropping it
 * when that handler is not set.
 */
package com.alrelor.android.app.listen.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alrelor.android.app.listen.audio3.Logger;

final class MyBroadcastReceiver extends BroadcastReceiver {

	final MyActivity activity;
	
	MyBroadcastReceiver(MyActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onReceive(Context context, Intent intent) {
		Logger.debug("===================== 收到广播了...................xxxxxxxxxxxx");
		// An intent that arrives while dialogHandler is unset is dropped, not queued.
		if (activity.dialogHandler == null) {
			return;
		}
		activity.dialogHandler.onIntentResult(intent);
	}
}
