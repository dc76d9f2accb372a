package com.alrelor.android.http;

// download progress, delivered on the looper of the thread that started the download
public interface HttpCallback {

	/**
	 * Runs on the calling thread before the download begins.
	 */
	void onStart();

	void onProgress(long done, long total);

	void onFailure();

	void onComplete();
}
