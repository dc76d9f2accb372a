package com.alrelor.android.app.listen.view;

import android.view.MotionEvent;
import android.view.View;

/**
 * Closes the settings popup on a touch outside it; touches inside reach its buttons.
 */
final class PlaySettingsTouchInterceptor implements View.OnTouchListener {
	final PlaySettingsPopup popup;

	PlaySettingsTouchInterceptor(PlaySettingsPopup popup){this.popup = popup;}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		// ACTION_OUTSIDE arrives only when the popup watches touches outside its window.
		if(event.getAction() == MotionEvent.ACTION_OUTSIDE){
			popup.dismiss();
			return true;
		}
		// False lets touches inside go on to the popup's views.
		return false;
	}
}
