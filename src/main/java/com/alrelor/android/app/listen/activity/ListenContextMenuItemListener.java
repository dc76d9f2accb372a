/*
 * Menu item listener that takes no action and returns false, so the click is left unconsumed for
 * other handling.
 */
package com.alrelor.android.app.listen.activity;

import android.view.MenuItem;

final class ListenContextMenuItemListener implements MenuItem.OnMenuItemClickListener {

	final ListenContextMenuListener listener;

	ListenContextMenuItemListener(ListenContextMenuListener listener) {
		this.listener = listener;
	}
	
	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		return false;
	}
}
