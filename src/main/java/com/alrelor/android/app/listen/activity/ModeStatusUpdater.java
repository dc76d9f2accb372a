/*
 * Fills the mode screen's three text views from the listen service's current run mode. Nothing
 * changes when the service is unbound or the mode is 0 or below. Any exception stops the update
 * partway.
 */
package com.alrelor.android.app.listen.activity;

import com.alrelor.android.app.listen.audio3.StorageUtils;

/**
 * 刷新文本控件
 *
 */
final class ModeStatusUpdater implements RefreshCallback {
	
	final ModeActivity activity;
	
	ModeStatusUpdater(ModeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void refresh() {
		String text1 = "";
		String text2 = "";
		
		final IListenService service = activity.listenService;
		
		try {
			if (service != null) {
				int mode = activity.listenService.getRunMode();
				// Positive modes map to labels: 1 is sleep, 2 is walk, and every other positive
				// value is custom.
				if (mode > 0) {
					if (mode == 1) {
						text1 = "睡眠模式";
					} else if (mode == 2) {
						text1 = "行走模式";
					} else {
						text1 = "自定义模式";
					}
					
					activity.titleText.setText(text1);
					
					// The close time is formatted as HH:mm, so a close time at 22:30 yields 预计于
					// 22:30 点关闭程序!
					text2 = "预计于 " + StorageUtils.formatDate(activity.listenService.getCloseAppTime(), "HH:mm") + " 点关闭程序!";
					activity.subtitleText.setText(text2);
					
					activity.hintText.setText(activity.listenService.getModeSummary());
				}
			}
		} catch (Exception e) {
			
		}
	}

}
