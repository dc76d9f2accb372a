/*
 * Dismisses the given popup on any touch event, whatever its action. It returns false, so the
 * touch is not consumed and the view still handles it.
 */
package com.alrelor.android.app.listen.activity;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.PopupWindow;

/**
 * 触摸可消失的浮动菜单
 *
 */
final class PopupDismissListener implements OnTouchListener {
	
	final MyActivity activity;
	/**
	 * The popup to close, fixed at construction.
	 */
	private final PopupWindow popupWindow;
	
	PopupDismissListener(MyActivity activity, PopupWindow popupWindow) {
		this.activity = activity;
		this.popupWindow = popupWindow;
	}
	
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		popupWindow.dismiss();
		return false;
	}
}
