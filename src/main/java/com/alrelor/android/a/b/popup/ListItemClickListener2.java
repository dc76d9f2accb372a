/*
 * Hands a row tap to the plugin's listener with the element that row was built from.
 */
package com.alrelor.android.a.b.popup;

import android.view.View;

import org.w3c.dom.Element;

final class ListItemClickListener2 implements  View.OnClickListener {
	
	
	final ListPlugin owner;
	
	private final Element element;
	
	ListItemClickListener2 (ListPlugin listPlugin, Element ele ) {
		owner = listPlugin;
		element = ele;
	}
	
	@Override
	public final void onClick(View v) {
		//合并到外部的事件监听
		owner.listener.onItemClick(element);
	}		
	
}
