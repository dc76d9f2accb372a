/*
 * Runs when deletion is confirmed: deletes the file, drops it from the current list, then
 * refreshes the lists and returns to the course list.
 */
package com.alrelor.android.app.listen.activity;

import android.content.DialogInterface;

import com.alrelor.android.app.listen.bean.CoursewareFile;

final class DeleteConfirmListener implements DialogInterface.OnClickListener {
	private final CoursewareFile file;
	final ItemLongClickListener listener;

	DeleteConfirmListener(ItemLongClickListener longCheckListener, CoursewareFile item) {
		listener = longCheckListener;
		this.file = item;
	}

	@Override
	public final void onClick(DialogInterface dialogIf, int which) {
		file.delete();
		// Removing the file before the refresh message keeps the adapter's row count in step with
		// the list it reads.
		listener.adapter.activity.currentList.remove(file);
		// Message 1 hides the loading view and refreshes both lists.
		listener.adapter.activity.refreshHandler.sendEmptyMessage(LocalListenActivity.MSG_REFRESH_LISTS);
		listener.adapter.activity.showCourseList();
	}
}
