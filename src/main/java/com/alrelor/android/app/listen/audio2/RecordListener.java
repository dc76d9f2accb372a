package com.alrelor.android.app.listen.audio2;

/**
 * Events of one recording; onSamples carries the recorded samples.
 */
public abstract interface RecordListener {

	public abstract void onRecordStart();
	
	public abstract void onSamples(int[] samples);
	
	public abstract void onRecordStop();
	
}
