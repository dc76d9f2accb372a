package com.alrelor.android.app.listen.activity;

import android.view.ContextMenu;
import android.view.ContextMenu.ContextMenuInfo;
import android.view.View;
import android.view.View.OnCreateContextMenuListener;

/**
 * Context menu hook (long press) that enters word-select mode instead of building menu entries.
 */
final class WebContextMenuListener implements OnCreateContextMenuListener {

	final WebActivity activity;

	WebContextMenuListener(WebActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenuInfo menuInfo) {
		// the item listener is created but never attached to a menu item
		new WebContextMenuItemListener(this);
		activity.startWordSelect();
	}

}
