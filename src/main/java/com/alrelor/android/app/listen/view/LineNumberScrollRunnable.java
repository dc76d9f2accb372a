/*
 * Scrolls the line-number row to lineNumberWidth, the x offset updateButtons computed before
 * posting this.
 */
package com.alrelor.android.app.listen.view;

final class LineNumberScrollRunnable implements Runnable{
	final PlaySettingsPopup popup;
	
	LineNumberScrollRunnable(PlaySettingsPopup popup){this.popup = popup;}
	
	@Override
	public final void run() {
		popup.lineNumberScrollView.scrollTo(popup.lineNumberWidth, 0);
	}
}
