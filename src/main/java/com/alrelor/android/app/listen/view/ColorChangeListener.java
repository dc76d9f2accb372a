package com.alrelor.android.app.listen.view;

/**
 * Receives the colour picked in a ColorPickerDialog.
 */
public interface ColorChangeListener {
	/**
	 * color is a packed ARGB int. It is fully opaque when it comes from ColorPickerView.
	 */
	void colorChanged(int color);
}
