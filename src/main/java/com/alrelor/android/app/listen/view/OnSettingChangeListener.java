package com.alrelor.android.app.listen.view;

/**
 * Receives the display menu's choices: 4097 display mode, 4098 text size, 4099 text colour.
 */
public interface OnSettingChangeListener {
	/**
	 * Called on every choice; for 4099 the value is the picked ARGB colour.
	 */
	void onSettingChanged(int settingId, int value);
}
