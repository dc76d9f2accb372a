package com.alrelor.android.app.listen.activity;

import com.alrelor.android.app.listen.view.OnSettingChangeListener;

final class SettingChangeListener implements OnSettingChangeListener {
	
	final MyActivity activity;
	
	SettingChangeListener(MyActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onSettingChanged(int settingId, int value) {
		if (settingId == 4097) {

			activity.app.setBackgroundImage(value);

			activity.applyDisplayMode();

		} else if (settingId == 4098) {

			activity.app.setFontSize(value);

			// 刷新编辑器
			if (activity.listener != null) {
				activity.listener.execute();
			}

		} else if (settingId == 4099) {

			activity.app.setChineseFontColor(value);
			activity.app.setEnglishFontColor(value);
			// 刷新编辑器
			if (activity.listener != null) {
				activity.listener.execute();
			}
		}
	}
}
