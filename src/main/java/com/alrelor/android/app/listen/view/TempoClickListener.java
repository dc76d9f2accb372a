/*
 * Finds the tapped view among the popup's tempo buttons by identity and saves the value at the
 * same index; other views are ignored.
 */
package com.alrelor.android.app.listen.view;

import android.view.View;

final class TempoClickListener implements View.OnClickListener{
	final PlaySettingsPopup popup;
	
	TempoClickListener(PlaySettingsPopup popup){this.popup = popup;}
	
	@Override
	public final void onClick(View v) {
		if(v != null){
			for(int i=0;i<popup.tempoButtons.length;i++){
				if(v == popup.tempoButtons[i]){
					popup.saveTempo(popup.tempoValues[i]);//找到之后保存语速
					break;
				}
			}
		}
	}

}
