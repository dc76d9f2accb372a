/*
 * Finishes the activity when a broadcast carries SystemBroadcastType equal to
 * MyActivity.BROADCAST_EXIT_TYPE; null intents and other types are ignored.
 */
package com.alrelor.android.app.listen.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ShutdownReceiver extends BroadcastReceiver {
	
	final MyActivity activity;

	ShutdownReceiver(MyActivity activity) {
		this.activity = activity;
	}
    
	@Override
	public final void onReceive(Context context, Intent intent) {
		if (intent == null) {
			return;
		}
		
        // A missing extra reads as 0, which matches only if BROADCAST_EXIT_TYPE is 0.
        if (intent.getIntExtra("SystemBroadcastType", 0) == MyActivity.BROADCAST_EXIT_TYPE) {
        	activity.finish();//关闭当前的activity
        }
	}
}
