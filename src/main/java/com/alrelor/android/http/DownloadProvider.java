package com.alrelor.android.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.alrelor.android.app.listen.audio2.DownloadTask;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

// http requests and file downloads over HttpURLConnection
public final class DownloadProvider {

	private DownloadProvider() {
	}

	// the servers take no token
	public static String getAuthToken(Context context) {
		return null;
	}

	/**
	 * Null when the connection can't be opened; the callers here catch the exception that then
	 * follows.
	 */
	public static HttpURLConnection openConnection(String authToken, URL url) {
		try {
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			if (authToken != null) {
				conn.setRequestProperty("Authorization", authToken);
			}
			return conn;
		} catch (Exception e) {
			return null;
		}
	}

	// -1 when the length can't be had
	public static long getRemoteFileLength(String authToken, String url) {
		HttpURLConnection conn = null;
		try {
			conn = openConnection(authToken, new URL(url));
			conn.setRequestMethod("HEAD");
			// getContentLength is -1 when the length is unknown or over Integer.MAX_VALUE.
			return conn.getResponseCode() == HttpURLConnection.HTTP_OK ? conn.getContentLength() : -1;
		} catch (Exception e) {
			return -1;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	// blocking: POST when there is a body, else GET; null on any failure
	public static HttpResponse request(Context context, String url, String pathName, byte[] body,
			String contentType, long timeout) {
		HttpURLConnection conn = null;
		try {
			conn = openConnection(null, new URL(url));
			if (timeout > 0) {
				// Milliseconds, cast to int; 0 or less keeps the connection's defaults.
				conn.setConnectTimeout((int) timeout);
				conn.setReadTimeout((int) timeout);
			}
			if (body != null) {
				conn.setDoOutput(true);
				conn.setRequestMethod("POST");
				if (contentType != null) {
					conn.setRequestProperty("Content-Type", contentType);
				}
				OutputStream out = conn.getOutputStream();
				out.write(body);
				// The body must be written and closed before getResponseCode sends the request.
				out.close();
			}
			int status = conn.getResponseCode();
			// Only 200 counts; any other status, other 2xx included, gives null.
			if (status != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			// The whole body is held in memory.
			while ((n = in.read(buffer)) != -1) {
				bytes.write(buffer, 0, n);
			}
			in.close();
			return new HttpResponse(status, bytes.toByteArray());
		} catch (Exception e) {
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	// request on a thread of its own, the answer dropped
	public static void sendRequest(final Context context, final String url, final String pathName,
			final byte[] body, final String contentType, final long timeout) {
		new Thread() {
			@Override
			public void run() {
				request(context, url, pathName, body, contentType, timeout);
			}
		}.start();
	}

	public static void startDownload(Context context, String url, String localPath, HttpCallback callback) {
		downloadFile(context, url, localPath, 0, callback);
	}

	// resumes into localPath on a thread of its own (audio2/DownloadTask); the callback runs on the caller's looper
	public static void downloadFile(Context context, String url, String localPath, long size,
			HttpCallback callback) {
		// A caller on a thread without a looper gets its callbacks on the main thread.
		Looper looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
		final CallbackHandler handler = new CallbackHandler(looper, callback);
		final DownloadTask task = new DownloadTask(getAuthToken(context), url, localPath, localPath, handler);
		// onStart runs at once on the calling thread, before the worker starts.
		callback.onStart();
		new Thread() {
			@Override
			public void run() {
				task.run();
				// Sent after the task's own messages from the same thread, so it is handled only
				// when the task sent neither 4097 nor 4098.
				handler.sendEmptyMessage(CallbackHandler.ENDED);
			}
		}.start();
	}

	// DownloadTask's 4097 (done) and 4098 (failed) to the callback, once; a task that ends without either failed
	private static final class CallbackHandler extends Handler {

		static final int ENDED = 4099;

		private final HttpCallback callback;
		/**
		 * Read and written only on the handler's looper thread, so it needs no lock.
		 */
		private boolean answered = false;

		CallbackHandler(Looper looper, HttpCallback callback) {
			super(looper);
			this.callback = callback;
		}

		@Override
		public void handleMessage(Message msg) {
			if (answered) {
				return;
			}
			answered = true;
			// Anything but 4097, ENDED included, is a failure.
			if (msg.what == 4097) {
				callback.onComplete();
			} else {
				callback.onFailure();
			}
		}
	}
}
