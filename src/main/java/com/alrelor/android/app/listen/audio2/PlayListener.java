package com.alrelor.android.app.listen.audio2;

/**
 * Events of one playback; onSamples carries int samples for display.
 */
public abstract interface PlayListener {

	public abstract void onReferenceReady();

	public abstract void onPlayStart();

	public abstract void onSamples(int[] data);

	public abstract void onPlayStop();
}
