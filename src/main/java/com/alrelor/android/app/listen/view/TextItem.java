/*
 * Holds one text string with a selection flag that starts false and changes only through
 * setSelected.
 */
package com.alrelor.android.app.listen.view;

final class TextItem {
	public TextItem(MyTextView textView, String text) {
		this.textView = textView;
		selected = false;
		this.text = text;
	}

	public final String getText() {
		return text;
	}

	public final void setSelected(boolean selected) {
		this.selected = selected;
	}

	public final boolean isSelected() {
		return selected;
	}

	private String text;
	final MyTextView textView;
	private boolean selected;
}
