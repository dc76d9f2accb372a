/*
 * Finds the tapped view among the popup's while-type buttons by identity and saves the value at
 * the same index; other views are ignored.
 */
package com.alrelor.android.app.listen.view;

import android.view.View;

final class WhileTypeClickListener implements View.OnClickListener{
	final PlaySettingsPopup popup;
	
	WhileTypeClickListener(PlaySettingsPopup popup){this.popup = popup;}
	
	@Override
	public final void onClick(View v) {
		if(v != null){
			for(int i=0;i<popup.whileTypeButtons.length;i++){
				if(v == popup.whileTypeButtons[i]){
					popup.saveWhileType(popup.whileTypeValues[i]);//找到之后保存播放方式
					break;
				}
			}
		}
	}
}
