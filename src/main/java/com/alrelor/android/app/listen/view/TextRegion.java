/*
 * Pairs a bounding rectangle with a text index for a MyTextView; both are set only in the
 * constructor.
 */
package com.alrelor.android.app.listen.view;

import android.graphics.RectF;

final class TextRegion {
	public TextRegion(MyTextView textView, RectF rectf, int textIndex) {
		this.textView = textView;
		bounds = rectf;
		index = textIndex;
	}

	public final RectF getBounds() {
		return bounds;
	}

	public final int getIndex() {
		return index;
	}

	final MyTextView textView;
	private int index;
	private RectF bounds;
}
