/*
 * Header button handler that reloads the list by passing the activity's current list back to
 * loadList.
 */
package com.alrelor.android.app.listen.activity;

import android.view.View;

final class HeaderButtonClickListener implements View.OnClickListener {
	final LocalListenAdapter adapter;

	HeaderButtonClickListener(LocalListenAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View view) {
		adapter.activity.loadList(adapter.activity.currentList);
	}
}
