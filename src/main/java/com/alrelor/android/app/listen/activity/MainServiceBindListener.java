/*
 * When the service binds, posts 4097 to MainActivity's mainHelper handler.
 */
package com.alrelor.android.app.listen.activity;

final class MainServiceBindListener implements RefreshCallback {
	final MainActivity activity;
	MainServiceBindListener(MainActivity mainactivity) {
		super();
		this.activity = mainactivity;
	}

	@Override
	public final void refresh() {
		activity.mainHelper.sendEmptyMessage(4097);
	}
}
