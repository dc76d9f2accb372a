/*
 * Callback fired when a watched value changes, such as the clipboard text in TextPollTask.
 */
package com.alrelor.android.app.listen.activity;

public interface ChangeCallback {
	//属性发生了更改
	abstract void notifyChanged();
}
