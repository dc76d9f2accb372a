package com.alrelor.android.app.listen.view;

import android.view.View;

/**
 * Switches to the display menu: the owner opens it and closes this popup.
 */
final class ExtButton0ClickListener implements View.OnClickListener{
	final PlaySettingsPopup popup;

	ExtButton0ClickListener(PlaySettingsPopup popup){this.popup = popup;}

	@Override
	public final void onClick(View v) {
		// The owner opens the display menu. This listener doesn't dismiss the popup itself.
		popup.menuOpener.openDisplayMenu();
	}
}
