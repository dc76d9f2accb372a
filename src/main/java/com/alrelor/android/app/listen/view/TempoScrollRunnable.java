/*
 * Scrolls the tempo row to tempoWidth, the x offset updateButtons computed before posting this.
 */
package com.alrelor.android.app.listen.view;

final class TempoScrollRunnable implements Runnable{
	final PlaySettingsPopup popup;
	
	TempoScrollRunnable(PlaySettingsPopup popup){this.popup = popup;}
	
	@Override
	public final void run() {
		popup.tempoScrollView.scrollTo(popup.tempoWidth, 0);
	}
}
