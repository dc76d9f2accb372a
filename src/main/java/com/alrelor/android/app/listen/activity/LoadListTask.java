package com.alrelor.android.app.listen.activity;

import com.alrelor.android.app.listen.audio3.ListenFiles;

/**
 * Loads the course list for a path off the UI thread. cancelled and index are set but never read
 * by run().
 */
final class LoadListTask implements Runnable {

	private boolean cancelled;
	private String path = null;
	private int index = 0;
	final LocalListenActivity activity;

	public LoadListTask(LocalListenActivity localActivity, String path) {
		this.activity = localActivity;
		cancelled = false;
		this.path = null;
		this.index = 0;
		this.path = path;
	}

	private int getIndex() {
		return index;
	}

	public final void cancel() {
		cancelled = true;
	}

	@Override
	public final void run() {
		// The new list goes with message 1, which swaps it in on the UI thread and refreshes the
		// lists, so the adapter never sees a list changed off that thread.
		activity.refreshHandler.obtainMessage(LocalListenActivity.MSG_REFRESH_LISTS, ListenFiles.listCourses(path)).sendToTarget();
	}
}
