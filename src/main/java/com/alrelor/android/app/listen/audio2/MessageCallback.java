/*
 * Reports an outcome as a success flag, followed by a text message.
 */
package com.alrelor.android.app.listen.audio2;

public abstract interface MessageCallback {

	public abstract void onResult(boolean result);

	public abstract void onMessage(String message);
	
}
