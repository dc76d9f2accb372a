/*
 * Scrolls the line-sleep row to lineSleepWidth, the x offset updateButtons computed before posting
 * this.
 */
package com.alrelor.android.app.listen.view;

final class LineSleepScrollRunnable implements Runnable{
	final PlaySettingsPopup popup;
	
	LineSleepScrollRunnable(PlaySettingsPopup popup){this.popup = popup;}
	
	@Override
	public final void run() {
		popup.lineSleepScrollView.scrollTo(popup.lineSleepWidth, 0);
	}
}
