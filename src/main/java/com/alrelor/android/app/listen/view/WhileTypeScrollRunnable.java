/*
 * Scrolls the while-type row to whileTypeWidth, the x offset updateButtons computed before posting
 * this.
 */
package com.alrelor.android.app.listen.view;

final class WhileTypeScrollRunnable implements Runnable{
	final PlaySettingsPopup popup;
	
	WhileTypeScrollRunnable(PlaySettingsPopup popup){this.popup = popup;}
	
	@Override
	public final void run() {
		popup.whileTypeScrollView.scrollTo(popup.whileTypeWidth, 0);
	}
}
