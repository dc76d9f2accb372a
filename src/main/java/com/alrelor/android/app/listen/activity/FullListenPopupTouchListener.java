/*
 * Touch listener that closes the activity's progress popup when a touch lands outside the view's
 * left, right, top or bottom bounds while that popup is showing.
 */
package com.alrelor.android.app.listen.activity;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.PopupWindow;

final class FullListenPopupTouchListener implements OnTouchListener {

	final FullListenActivity activity;
	private final PopupWindow popupWindow;

	FullListenPopupTouchListener(FullListenActivity activity,
			PopupWindow popupWindow) {
		this.activity = activity;
		this.popupWindow = popupWindow;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		// a touch outside the view closes the showing popup
		if (event.getX() < v.getLeft() || event.getX() > v.getRight()
				|| event.getY() < v.getTop() || event.getY() > v.getBottom()) {
			if (popupWindow.isShowing()) {
				activity.dismissPopup(FullListenActivity.POPUP_PROGRESS);
			}
		}
		// Returning false leaves the event unconsumed, so the view still gets every touch, inside
		// or outside the bounds.
		return false;
	}
}
