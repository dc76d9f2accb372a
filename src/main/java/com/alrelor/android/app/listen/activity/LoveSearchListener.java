/*
 * Acts as a file-open callback that ignores the start event and reloads the favorites list when
 * the operation finishes.
 */
package com.alrelor.android.app.listen.activity;

import com.alrelor.android.app.listen.view.FileOpenCallback;

/** 查询收藏窃听器
 */
final class LoveSearchListener implements FileOpenCallback {
	final LoveActivity activity;
	LoveSearchListener(LoveActivity loveactivity) {
		super();
		activity = loveactivity;
	}

	@Override
	public final void onStart() {
	}

	@Override
	public final void onFinish() {
		activity.reloadFavorites();
	}
}
