/*
 * Handles WebView download requests in WebListenActivity by mapping the URL to a local path. A
 * usable file already there is played at once through the listen service; otherwise a download
 * starts, and its ListenDownloadCallback does the same on completion.
 */
package com.alrelor.android.app.listen.activity;

import android.content.Intent;
import android.os.RemoteException;
import android.webkit.DownloadListener;
import android.widget.Toast;

import com.alrelor.android.app.listen.audio3.StorageUtils;
import com.alrelor.android.http.DownloadProvider;

import java.io.File;

final class ListenDownloadListener implements DownloadListener {

	final WebListenActivity activity;

	ListenDownloadListener(WebListenActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onDownloadStart(String url, String userAgent,
			String contentDisposition, String mimetype, long contentLength) {
		// Message 2 makes ListenHandler dismiss the progress popup, and the fixed toast shows
		// before any file work.
		activity.handler.sendEmptyMessage(2);
		Toast.makeText(activity, "积分： -1", Toast.LENGTH_SHORT).show();

		// A file of 256 bytes or less counts as absent; for example, a 100-byte file at this path
		// is sent to DownloadProvider again.
		File file = new File(StorageUtils.buildLocalPath(url));
		// an already downloaded file is played directly
		if (file.exists() && file.length() > 256) {
			Intent service = new Intent("com.alrelor.android.app.listen.activity.ListenServices.action").setClass(activity, ListenServices.class);
			service.putExtra("FILE_PATH", file.getPath());
			service.putExtra("OPEN_TYPE", 0);
			activity.startService(service);
			if (null != activity.listenService)
				try {
					activity.listenService.openPlayerScreen();
				} catch (RemoteException e) {
					e.printStackTrace();
				}
		} else
			DownloadProvider.startDownload(activity, url, file.getPath(),
					new ListenDownloadCallback(this, file));
	}
}
