/*
 * Posts 4097 to mainHelper for every update intent, whatever its type, the same message sent on
 * service bind.
 */
package com.alrelor.android.app.listen.activity;

import android.content.Intent;

final class MainUpdateReceiver implements IntentConsumer {
	final MainActivity activity;
	MainUpdateReceiver(MainActivity mainactivity) {
		super();
		activity = mainactivity;
	}

	@Override
	public final void handleIntent(Intent intent) {
		activity.mainHelper.sendEmptyMessage(4097);	
	}

}
