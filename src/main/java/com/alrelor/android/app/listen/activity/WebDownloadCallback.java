package com.alrelor.android.app.listen.activity;

import android.content.Intent;
import android.os.RemoteException;

import com.alrelor.android.http.HttpCallback;

import java.io.File;

/**
 * Download callback whose only action is on failure, when it still starts the listen service with
 * the target file.
 */
final class WebDownloadCallback implements HttpCallback {

	final WebDownloadListener downloadListener;
	private final File file;

	WebDownloadCallback(WebDownloadListener downloadListener, File file) {
		this.downloadListener = downloadListener;
		this.file = file;
	}

	@Override
	public final void onFailure() {
		// The intent carries the file even though the download failed, so it may be missing or
		// partial.
		Intent service = new Intent("com.alrelor.android.app.listen.activity.ListenServices.action");
		service.putExtra("FILE_PATH", file);
		service.putExtra("OPEN_TYPE", 0);
		downloadListener.activity.startService(service);
		if (null != downloadListener.activity.listenService)
			try {
				downloadListener.activity.listenService.isRepeating();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
	}

	@Override
	public final void onFinish() {
	}

	@Override
	public final void onProgress(long bytesRead, long contentLength) {
	}

	@Override
	public final void onStart() {
	}
}
