/*
 * Adapts ExecuteCallback so that running it reapplies the theme of the activity's listenFullView.
 */
package com.alrelor.android.app.listen.activity;

final class PlayCallbackAdapter implements ExecuteCallback {

	final FullListenActivity activity;

	PlayCallbackAdapter(FullListenActivity fullListenActivity) {
		this.activity = fullListenActivity;
	}

	@Override
	public final void execute() {
		activity.listenFullView.applyTheme();
	}
}
