/*
 * Runnable that FullListenWordListener posts ten seconds after a failed word lookup; running it
 * only sends empty message 4128 to the activity's handler.
 */
package com.alrelor.android.app.listen.activity;

final class FullListenDelayedHideRunnable implements Runnable {

	final FullListenWordListener wordListener;

	FullListenDelayedHideRunnable(FullListenWordListener wordListener) {
		this.wordListener = wordListener;
	}

	@Override
	public final void run() {
		wordListener.activity.handler.sendEmptyMessage(4128);
	}

}
