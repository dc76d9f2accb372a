/*
 * Change callback for WebListenActivity whose notifyChanged does nothing.
 */
package com.alrelor.android.app.listen.activity;

final class ListenActivityListener implements ChangeCallback {

	final WebListenActivity activity;

	ListenActivityListener(WebListenActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void notifyChanged() {
	}
}
