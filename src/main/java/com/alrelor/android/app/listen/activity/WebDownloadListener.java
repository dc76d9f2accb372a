/*
 * WebActivity's handler for WebView downloads. It maps the URL to a local path, then either plays
 * a file already there through the listen service or starts a download whose WebDownloadCallback
 * does the same later.
 */
package com.alrelor.android.app.listen.activity;

import android.content.Intent;
import android.os.RemoteException;
import android.webkit.DownloadListener;
import android.widget.Toast;

import com.alrelor.android.app.listen.audio3.StorageUtils;
import com.alrelor.android.http.DownloadProvider;

import java.io.File;

final class WebDownloadListener implements DownloadListener {

	final WebActivity activity;

	WebDownloadListener(WebActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onDownloadStart(String url, String userAgent,
			String contentDisposition, String mimetype, long contentLength) {
		// Message 2 tells WebHandler to dismiss the progress popup before any file work; the toast
		// text is fixed.
		activity.uiHandler.sendEmptyMessage(2);
		Toast.makeText(activity, "积分： -1", Toast.LENGTH_SHORT).show();

		// Files of 256 bytes or less are treated as missing; for example, a 200-byte file at this
		// path is downloaded again.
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
					new WebDownloadCallback(this, file));
	}
}
