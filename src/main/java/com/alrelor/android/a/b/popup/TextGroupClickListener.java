/*
 * Forwards a tap on one text row of a TextGroupView to the owner's ViewListener, with the <item>
 * element that row shows.
 */
package com.alrelor.android.a.b.popup;

import android.view.View;

import org.w3c.dom.Element;

final class TextGroupClickListener implements View.OnClickListener {
	final TextGroupView owner;
	private final Element element;
	
	TextGroupClickListener(TextGroupView textGroupView, Element element) {
		this.owner = textGroupView;
		this.element = element;
	}

	@Override
	public final void onClick(View view) {
        this.owner.listener.onItemClick(this.element);
	}
}
