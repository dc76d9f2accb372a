package com.alrelor.android.app.listen.view;

import android.content.Intent;
import android.view.View;

import com.alrelor.android.app.listen.activity.SettingsActivity;

/**
 * Closes the popup and opens the full settings screen.
 */
final class ExtButton1ClickListener implements View.OnClickListener{
	final PlaySettingsPopup popup;

	ExtButton1ClickListener(PlaySettingsPopup popup){this.popup = popup;}

	@Override
	public final void onClick(View v) {
		// The popup is closed first, then settings is opened from the popup's context.
		popup.dismiss();
		popup.context.startActivity(new Intent(popup.context, SettingsActivity.class));
	}
}
