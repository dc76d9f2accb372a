/*
 * A PopupWindow that also serves as a touch listener: onTouch only logs and returns false, so the
 * view it is attached to still handles the touch as usual. Only the Context-and-AttributeSet
 * constructor is public.
 */
package com.alrelor.android.app.listen.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import com.alrelor.android.app.listen.audio3.Logger;

public class MyPopupWindow extends PopupWindow implements View.OnTouchListener {
	
	private MyPopupWindow(Context context) {
		super(context);
	}

	public MyPopupWindow(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private MyPopupWindow(View contentView, int width, int height) {
		super(contentView, width, height);
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		Logger.debug("我动了 ........ ");
		return false;
	}
}
