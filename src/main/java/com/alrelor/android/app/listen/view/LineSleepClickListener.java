/*
 * Finds the tapped view among the popup's line-sleep buttons by identity and saves the value at
 * the same index; other views are ignored.
 */
package com.alrelor.android.app.listen.view;

import android.view.View;

final class LineSleepClickListener implements View.OnClickListener{
	final PlaySettingsPopup popup;
	
	LineSleepClickListener(PlaySettingsPopup popup){this.popup = popup;}
	
	@Override
	public final void onClick(View v) {
		if(v != null){
			for(int i=0;i<popup.lineSleepButtons.length;i++){
				if(v == popup.lineSleepButtons[i]){
					popup.saveLineSleep(popup.lineSleepValues[i]);//找到之后保存行间歇时间
					break;
				}
			}
		}
	}
}
