/*
 * Relays a click on its view to the owning ImageListPlugin's listener, passing the XML element
 * this listener was built with as the clicked item.
 */
package com.alrelor.android.a.b.popup;

import android.view.View;

import org.w3c.dom.Element;

/**
 * 点击事件
 */
final class ElementClickListener implements View.OnClickListener {
    final ImageListPlugin owner;
    private final Element element;

    ElementClickListener(ImageListPlugin owner, Element element) {
        this.owner = owner;
        this.element = element;
    }

    @Override
    public final void onClick(View v) {
        owner.listener.onItemClick(element);
    }
}
