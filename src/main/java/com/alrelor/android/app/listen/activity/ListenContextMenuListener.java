package com.alrelor.android.app.listen.activity;

import android.view.ContextMenu;
import android.view.ContextMenu.ContextMenuInfo;
import android.view.View;
import android.view.View.OnCreateContextMenuListener;

/**
 * Enters word-select mode on long press; no context menu entries are added.
 */
final class ListenContextMenuListener implements OnCreateContextMenuListener {

	final WebListenActivity activity;

	ListenContextMenuListener(WebListenActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenuInfo menuInfo) {
		// the item listener is created but never attached to a menu item
		new ListenContextMenuItemListener(this);
		activity.startWordSelect();
	}

}
