package com.alrelor.android.app.listen.view;

import android.widget.ImageView;

/**
 * Receives taps from the listen view: words, images with their position, notes and
 * selected positions.
 */
public interface WordLookupListener {
	public void onTextClicked(String word);
	public void onImageClicked(ImageView image, int position);
	public void onNoteClicked(String note);
	public void onPositionSelected(int position);
}
