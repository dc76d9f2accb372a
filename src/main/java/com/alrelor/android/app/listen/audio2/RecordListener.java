package com.alrelor.android.app.listen.audio2;

/**
 * Events of one recording; onData carries FFT output.
 */
public abstract interface RecordListener {

	public abstract void onStart();
	
	public abstract void onData(int[] fftData);
	
	public abstract void onStop();
	
}
