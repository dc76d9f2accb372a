/*
 * Handles the "more" link of a title: it passes the whole component element, not an item, to the
 * owner's ViewListener.
 */
package com.alrelor.android.a.b.popup;

import android.view.View;

final class TitleMoreClickListener implements View.OnClickListener {
	final ViewComponent owner;
	
	TitleMoreClickListener(ViewComponent titleView) {
		this.owner = titleView;
	}
	
	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public final void onClick(View view) {
		this.owner.listener.onItemClick(this.owner.element);
	}
}
