/*
 * Created by WebDownloadListener for each download it starts, holding the file that the download
 * writes to.
 */
package com.alrelor.android.app.listen.activity;

import android.content.Intent;
import android.os.RemoteException;

import com.alrelor.android.http.HttpCallback;

import java.io.File;

/**
 * Download callback whose only action is on completion, when it starts the listen service with
 * the downloaded file.
 */
final class WebDownloadCallback implements HttpCallback {

	final WebDownloadListener downloadListener;
	private final File file;

	WebDownloadCallback(WebDownloadListener downloadListener, File file) {
		this.downloadListener = downloadListener;
		this.file = file;
	}

	@Override
	public final void onComplete() {
		// Same intent the listener builds for a file already present: the service action and
		// class, FILE_PATH set to the file path, and OPEN_TYPE 0.
		Intent service = new Intent("com.alrelor.android.app.listen.activity.ListenServices.action").setClass(downloadListener.activity, ListenServices.class);
		service.putExtra("FILE_PATH", file.getPath());
		service.putExtra("OPEN_TYPE", 0);
		downloadListener.activity.startService(service);
		// The player screen opens only if WebActivity is bound to the service when the download
		// ends; a RemoteException is printed and otherwise ignored.
		if (null != downloadListener.activity.listenService)
			try {
				downloadListener.activity.listenService.openPlayerScreen();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
	}

	@Override
	public final void onFailure() {
	}

	@Override
	public final void onProgress(long bytesRead, long contentLength) {
	}

	@Override
	public final void onStart() {
	}
}
