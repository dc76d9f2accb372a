/*
 * Handles a tap on a row's favorite icon: records the change through the activity, rebinds the
 * file list so the icon matches the stored state, then asks the handler to redraw the play bar.
 */
package com.alrelor.android.app.listen.activity;

import android.view.View;
import android.widget.BaseAdapter;

import com.alrelor.android.app.listen.bean.CoursewareFile;

final class CheckClickListener implements View.OnClickListener {
	private final CoursewareFile file;
	/**
	 * State read when the row was bound, not at click time.
	 */
	private final boolean checked;
	final LocalListenAdapter adapter;

	CheckClickListener(LocalListenAdapter adapter, boolean checked, CoursewareFile file) {
		this.adapter = adapter;
		this.checked = checked;
		this.file = file;
	}

	@Override
	public final void onClick(View view) {
		this.adapter.activity.updateFileRecord(this.checked, this.file.getTitle(), this.file.getName(), this.file.getParent());
		((BaseAdapter) this.adapter.activity.secondListView.getAdapter()).notifyDataSetChanged();
		adapter.activity.refreshHandler.sendEmptyMessage(LocalListenActivity.MSG_REFRESH_PLAY_BAR);
	}
}
