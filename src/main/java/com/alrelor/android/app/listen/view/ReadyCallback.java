/*
 * Callback interface with one method, onReady, taking no arguments.
 */
package com.alrelor.android.app.listen.view;

public interface ReadyCallback {
	void onReady();
}
