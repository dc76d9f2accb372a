/*
 * Dialog click listener that finishes the loading activity, whichever button index is passed in.
 */
package com.alrelor.android.app.listen.activity;

import android.content.DialogInterface;

/**
 * 点击确定后关闭 loading 页面
 */
final class ExitDialogListener implements DialogInterface.OnClickListener {

	final LoadingHandler handler;

	ExitDialogListener(LoadingHandler loadingHandler) {
		handler = loadingHandler;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int which) {
		// The activity is reached through the handler's activity field, so the handler must be
		// built first.
		handler.activity.finish();
	}
}
