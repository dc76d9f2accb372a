package com.alrelor.android.app.listen.view;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Turns an activity's window into a small floating panel that lets touches outside it through,
 * and drags that window with the finger.
 */
public class PopupWindowHelper {
	/**
	 * State is static: one window at a time, and attach replaces it; a MOVE before attach has no
	 * window to move.
	 */
	private static Window window = null;
	private static float lastX = 0;
	private static float lastY = 0;

	public PopupWindowHelper() {
	}

	public static void attach(Context context, Window window, View popupView) {
		PopupWindowHelper.window = window;
		// Without this flag the window would take every touch, even those outside it.
		window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
		WindowManager.LayoutParams params = window.getAttributes();
		params.gravity = Gravity.LEFT | Gravity.TOP;
		params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
		params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		window.setAttributes(params);
		window.setContentView(popupView);
	}

	/**
	 * Moves the window by how far the finger moved on screen since the last event.
	 */
	public static void handleTouch(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Raw screen coordinates are used, as view coordinates would shift along with the
			// moving window.
			lastX = event.getRawX();
			lastY = event.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			WindowManager.LayoutParams params = window.getAttributes();
			// E.g. last x 100, now 130: the window moves 30 px right.
			params.x += (int) (event.getRawX() - lastX);
			params.y += (int) (event.getRawY() - lastY);
			window.setAttributes(params);
			lastX = event.getRawX();
			lastY = event.getRawY();
			break;
		}
	}
}
