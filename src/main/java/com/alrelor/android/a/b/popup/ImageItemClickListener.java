/*
 * Forwards a tap on one banner image to the owner's ViewListener, passing the XML item element the
 * image was built from.
 */
package com.alrelor.android.a.b.popup;

import android.view.View;

import org.w3c.dom.Element;

final class ImageItemClickListener implements View.OnClickListener {

	final ImageViewPagerView owner;
	private final Element element;
	
	ImageItemClickListener(ImageViewPagerView imageViewPagerView, Element element) {
		this.owner = imageViewPagerView;
		this.element = element;
	}

	@Override
	public final void onClick(View view) {
		this.owner.listener.onItemClick(this.element);
	}
}
