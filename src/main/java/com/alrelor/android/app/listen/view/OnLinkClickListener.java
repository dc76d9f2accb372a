/*
 * Callback that receives the text of a clicked word as a String.
 */
package com.alrelor.android.app.listen.view;

public interface OnLinkClickListener {
    public void onWordClicked(String word);
}
