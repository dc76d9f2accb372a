package com.alrelor.android.app.listen.view;

import android.view.KeyEvent;
import android.view.View;

final class FileOpenKeyListener implements View.OnKeyListener {
	final FileOpenPopup popup;
	private final FileOpenCallback callback;

	FileOpenKeyListener(FileOpenPopup paramFileOpenPopup,
			FileOpenCallback paramFileOpenCallback) {
		this.popup = paramFileOpenPopup;
		this.callback = paramFileOpenCallback;
	}

	public final boolean onKey(View paramView, int paramInt,
			KeyEvent paramKeyEvent) {
		boolean bool = true;
		// Only the down event of Back is consumed.
		if (paramKeyEvent.getAction() == KeyEvent.ACTION_DOWN && paramInt == KeyEvent.KEYCODE_BACK) {
			if (!popup.isAtRoot()) {
				popup.loadDirectory(popup.currentDir.getParentFile());
			} else {
				popup.dismiss();
				if (callback != null) {
					callback.onFinish();
				}
			}
		} else {
			bool = false;
		}
		return bool;
	}
}
