package com.alrelor.android.app.listen.view;

import android.view.View;

/**
 * Closes the popup.
 */
final class ExtButton2ClickListener implements View.OnClickListener{
	final PlaySettingsPopup popup;

	ExtButton2ClickListener(PlaySettingsPopup popup){this.popup = popup;}

	@Override
	public final void onClick(View v) {
		// Dismissing is all this listener does; nothing else is saved here.
		popup.dismiss();
	}
}
