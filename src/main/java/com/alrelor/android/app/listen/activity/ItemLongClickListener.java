/*
 * Long-pressing a row opens a confirmation dialog whose positive button deletes this row's file
 * and whose negative button does nothing.
 */
package com.alrelor.android.app.listen.activity;

import android.app.AlertDialog;
import android.view.View;

import com.alrelor.android.app.listen.bean.CoursewareFile;
import com.alrelor.android.app.listen.qqssxhy.R;

final class ItemLongClickListener implements View.OnLongClickListener {
	private final CoursewareFile file;
	final LocalListenAdapter adapter;

	ItemLongClickListener(LocalListenAdapter adapter, CoursewareFile item) {
		this.adapter = adapter;
		this.file = item;
	}

	@Override
	public final boolean onLongClick(View view) {
		// The dialog is built on the activity, so a live activity context is needed here.
		new AlertDialog.Builder(adapter.activity).setTitle("删除课件").setIcon(R.drawable.resend_normal).setMessage("您确定需要删除该课件吗?")
				.setPositiveButton("是的删除", new DeleteConfirmListener(this, file)).setNegativeButton("不,别删除", new DeleteCancelListener(this))
				.show();
		// Returning true consumes the long press, so the row's click does not follow it.
		return true;
	}
}
