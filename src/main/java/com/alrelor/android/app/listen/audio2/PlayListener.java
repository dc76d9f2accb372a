package com.alrelor.android.app.listen.audio2;

/**
 * Events of one playback; onData carries int samples for display.
 */
public abstract interface PlayListener {

	public abstract void onStart();

	public abstract void onData(int[] data);

	public abstract void onStop();

	public abstract void onComplete();
}
