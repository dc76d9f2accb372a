/*
 * When the delayed action fires, shows the activity's popup window at the bottom center with no
 * anchor view and zero offsets, then calls dismissPopup with 32769. The placement values are fixed
 * in the constructor and never change afterwards.
 */
package com.alrelor.android.app.listen.activity;

import android.view.Gravity;
import android.view.View;

import com.alrelor.android.app.listen.view.OnDelayedActionListener;

final class DelayedActionTask implements OnDelayedActionListener {
	
	final MyActivity activity;
	
	private final View anchorView;
	private final int gravity;
	private final int offsetX;
	private final int offsetY;

	DelayedActionTask(MyActivity activity) {
		this.activity = activity;
		this.anchorView = null;
		this.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
		this.offsetX = 0;
		this.offsetY = 0;
	}

	@Override
	public final void openDisplayMenu() {
		activity.showPopupWindow(anchorView, gravity, offsetX, offsetY);
		activity.dismissPopup(32769);
	}
}
