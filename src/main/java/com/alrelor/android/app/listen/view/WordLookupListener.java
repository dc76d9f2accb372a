package com.alrelor.android.app.listen.view;

import android.widget.ImageView;

/**
 * Receives taps from the listen view: words, images with their position, subtitle extras and
 * selected positions.
 */
public interface WordLookupListener {
	public void onTextClicked(String word);
	public void onImageClicked(ImageView image, int position);
	public void onSubtitleClicked(String extra);
	public void onPositionSelected(int position);
}
