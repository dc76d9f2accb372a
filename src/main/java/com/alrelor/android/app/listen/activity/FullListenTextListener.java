/*
 * Turns text messages into handler message 4113 carrying the string under the key MSG. A true
 * result sends empty message 4099, and a false result sends nothing.
 */
package com.alrelor.android.app.listen.activity;

import android.os.Bundle;
import android.os.Message;

import com.alrelor.android.app.listen.audio2.MessageCallback;

final class FullListenTextListener implements MessageCallback {

	final FullListenActivity activity;

	FullListenTextListener(FullListenActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onMessage(String msg) {
		Message message = new Message();
		message.what = 4113;
		Bundle bundle = new Bundle();
		bundle.putString("MSG", msg);
		message.setData(bundle);
		activity.handler.sendMessage(message);
	}

	@Override
	public final void onResult(boolean enabled) {
		if (enabled)
			activity.handler.sendEmptyMessage(4099);
	}
}
