/*
 * Click listener that finishes the loading activity for any button index. LoadingHandler uses it
 * for the folder-creation error dialog.
 */
package com.alrelor.android.app.listen.activity;

import android.content.DialogInterface;

/**
 * 点击确定后关闭 loading 页面
 */
final class ExitDialogRetryListener implements DialogInterface.OnClickListener {

	final LoadingHandler handler;

	ExitDialogRetryListener(LoadingHandler loadingHandler) {
		handler = loadingHandler;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int which) {
		// This does the same as ExitDialogListener: it only finishes the activity and does not
		// retry.
		handler.activity.finish();
	}
}
