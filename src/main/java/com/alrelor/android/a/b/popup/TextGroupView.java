/*
 * Renders every <item> descendant of the component element as a clickable text row in a vertical
 * LinearLayout. Unlike TextListView's ListView, all rows are laid out at once with no recycling.
 * Each row shows the item's title attribute and reports the item element to the ViewListener when
 * tapped.
 */
package com.alrelor.android.a.b.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrelor.android.app.listen.qqssxhy.R;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * 文字组
 */
public final class TextGroupView extends ViewComponent {

	/**
	 * Full width and content height; this one instance is shared by the container and every row.
	 */
	FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
	private NodeList items = null;

	public TextGroupView(Context context, Element element, LayoutMetrics metrics, ViewListener listener) {
		super(context, element, metrics, listener);

		// Read once here; each createView call builds its rows from this same list.
		this.items = this.element.getElementsByTagName("item");
	}
	
	private LinearLayout buildLayout() {
		LinearLayout layout = new LinearLayout(this.context);
		layout.setLayoutParams(this.params);
		layout.setOrientation(LinearLayout.VERTICAL);
		
		for (int i = 0; this.items != null && i < this.items.getLength(); i++) {
			Element item = (Element) this.items.item(i);
			 View textItem = LayoutInflater.from(this.context).inflate(R.layout.plugins_item_list_text, null);
			 textItem.setLayoutParams(this.params);
			 
			 TextView textView  = (TextView)textItem.findViewById(R.id.textView1);
			 textView.setText(item.getAttribute("title"));
			 textItem.setOnClickListener(new TextGroupClickListener(this, item));
			 layout.addView(textItem);
		}
		
		return layout;
	}
	
	/* (non-Javadoc)
	 * @see com.alrelor.android.a.b.popup.ViewComponent#createView()
	 */
	@Override
	public final View createView() {
		LinearLayout layout = new LinearLayout(this.context);
		layout.setLayoutParams(this.params);
		layout.setOrientation(LinearLayout.VERTICAL);
		
		// The null check sits in the loop condition, so a null items list yields an empty layout
		// instead of an exception.
		for (int i = 0; this.items != null && i < this.items.getLength(); i++) {
			Element item = (Element) this.items.item(i);
			 // Inflated without a parent, so the layout params are set by hand on the next line.
			 View textItem = LayoutInflater.from(this.context).inflate(R.layout.plugins_item_list_text, null);
			 textItem.setLayoutParams(this.params);
			 
			 TextView textView  = (TextView)textItem.findViewById(R.id.textView1);
			 textView.setText(item.getAttribute("title"));
			 textItem.setOnClickListener(new TextGroupClickListener(this, item));
			 layout.addView(textItem);
		}
		
		return layout;
	}
}
