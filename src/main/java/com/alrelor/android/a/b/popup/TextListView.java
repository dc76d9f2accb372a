/*
 * Shows the component element's <item> descendants as a scrolling ListView. ListItemAdapter
 * renders each item's title, and ListItemClickListener reports the tapped item element to the
 * ViewListener. Both read the shared items field, so row positions map straight to item indexes.
 */
package com.alrelor.android.a.b.popup;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * 文字列表
 */
public final class TextListView extends ViewComponent {
	FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
	/**
	 * Package-visible so the adapter and click listener can read it; it is set once in the
	 * constructor.
	 */
	NodeList items = null;
	
	public TextListView(Context context, Element element, LayoutMetrics metrics, ViewListener listener) {
		super(context, element, metrics, listener);
		
		this.items = element.getElementsByTagName("item");
	}

	private ListView buildListView() {
		ListView listView = new ListView(this.context);
		listView.setLayoutParams(this.params);
		listView.setCacheColorHint(Color.TRANSPARENT);
		listView.setAdapter(new ListItemAdapter(this));
		listView.setOnItemClickListener(new ListItemClickListener(this));
		
		return listView;
	}
	
	/* (non-Javadoc)
	 * @see com.alrelor.android.a.b.popup.ViewComponent#createView()
	 */
	@Override
	public final View createView() {
		ListView listView = new ListView(this.context);
		listView.setLayoutParams(this.params);
		// A transparent cache colour hint stops a solid background from showing behind rows while
		// scrolling.
		listView.setCacheColorHint(Color.TRANSPARENT);
		listView.setAdapter(new ListItemAdapter(this));
		listView.setOnItemClickListener(new ListItemClickListener(this));
		
		return listView;
	}
}
