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
		// The old list is cleared before the new one is assigned, so the adapter briefly sees it
		// empty.
		activity.items.clear();
		activity.items = ListenFiles.listCourses(path);
		// Message 1 refreshes the lists once loading has finished.
		activity.refreshHandler.sendEmptyMessage(1);
	}
}
