/*
 * Applies a change from the player menu to the app settings and refreshes what depends on it.
 * Display mode sets the background image and reapplies the display mode. Text size and text color
 * update the fonts and run activity.listener when it is set. Unknown ids are ignored.
 */
package com.alrelor.android.app.listen.activity;

import com.alrelor.android.app.listen.view.OnSettingChangeListener;
import com.alrelor.android.app.listen.view.PlayerMenuView;

final class SettingChangeListener implements OnSettingChangeListener {
	
	final MyActivity activity;
	
	SettingChangeListener(MyActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onSettingChanged(int settingId, int value) {
		if (settingId == PlayerMenuView.SETTING_DISPLAY_MODE) {

			activity.app.setBackgroundImage(value);

			activity.applyDisplayMode();

		} else if (settingId == PlayerMenuView.SETTING_TEXT_SIZE) {

			activity.app.setFontSize(value);

			// 刷新编辑器
			if (activity.listener != null) {
				activity.listener.execute();
			}

		} else if (settingId == PlayerMenuView.SETTING_TEXT_COLOR) {

			// One color value is written to both the Chinese and the English text.
			activity.app.setChineseFontColor(value);
			activity.app.setEnglishFontColor(value);
			// 刷新编辑器
			if (activity.listener != null) {
				activity.listener.execute();
			}
		}
	}
}
