package com.alrelor.android.app.listen.view;

/**
 * Action the play-settings popup hands back to its owner when the user leaves it for another menu.
 */
public interface OnDelayedActionListener {
	/**
	 * Asks the owner to open the display menu in place of the popup.
	 */
	void openDisplayMenu();
}
