/*
 * Change callback for WebActivity whose notifyChanged takes no action.
 */
package com.alrelor.android.app.listen.activity;

final class WebActivityListener implements ChangeCallback {

	final WebActivity activity;

	WebActivityListener(WebActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void notifyChanged() {
	}
}
