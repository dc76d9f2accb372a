/*
 * Gives the file popup Back-key navigation. On key down, Back moves up one directory, or at the
 * storage root it closes the popup and reports onFinish. Other keys, and the release of Back, are
 * returned unhandled.
 */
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

	public final boolean onKey(View paramView, int keyCode,
			KeyEvent event) {
		boolean handled = true;
		// Only the down event of Back is consumed.
		if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
			if (!popup.isAtRoot()) {
				// loadDirectory restores the parent directory's saved scroll point, if it has one.
				popup.loadDirectory(popup.currentDir.getParentFile());
			} else {
				popup.dismiss();
				if (callback != null) {
					callback.onFinish();
				}
			}
		} else {
			handled = false;
		}
		return handled;
	}
}
