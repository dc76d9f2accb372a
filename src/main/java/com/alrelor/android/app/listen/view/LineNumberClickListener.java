/*
 * Finds the tapped view among the popup's line-number buttons by identity and saves the value at
 * the same index; other views are ignored.
 */
package com.alrelor.android.app.listen.view;

import android.view.View;

final class LineNumberClickListener implements View.OnClickListener{
	final PlaySettingsPopup popup;
	
	LineNumberClickListener(PlaySettingsPopup popup){this.popup = popup;}
	
	@Override
	public final void onClick(View v) {
		if(v != null){
			for(int i=0;i<popup.lineNumberButtons.length;i++){
				if(v == popup.lineNumberButtons[i]){
					popup.saveLineNumber(popup.lineNumberValues[i]);//找到之后保存行数
					break;
				}
			}
		}
	}
}
