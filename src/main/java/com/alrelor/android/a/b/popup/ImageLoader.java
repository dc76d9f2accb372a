/*
 * Loads bitmaps by URL, first from a disk cache whose file name is the MD5 key of the URL, and
 * otherwise by queuing a background download. load returns a cached bitmap at once; on a miss it
 * returns null and attaches a callback handler to the per-URL task in tasks, so repeated requests
 * for one URL join a single running task. The static downloadBitmap fetches with retries, decodes
 * the body, and writes the raw bytes to the same cache file, where a later loadCachedBitmap can
 * find them. The shared instance comes from getInstance.
 */
package com.alrelor.android.a.b.popup;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;

import com.alrelor.android.app.listen.audio3.StorageUtils;
import com.alrelor.android.http.HttpFetcher;
import com.alrelor.android.http.HttpResponse;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ImageLoader {

	private static ImageLoader instance = null;

	/**
	 * Fixed pool of five threads, so at most five tasks run at once and any further submitted
	 * tasks wait in the pool's queue.
	 */
	private ExecutorService executor = Executors.newFixedThreadPool(5);

	/**
	 * Maps URL to its ImageLoadTask so concurrent requests for one URL share a single download. It
	 * is not synchronized, so callers must stay on one thread.
	 */
	HashMap tasks;

	private ImageLoader() {
		this.tasks = new HashMap();
	}

	public static Bitmap downloadBitmap(Context context, String url) {
		try {
			HttpResponse response = HttpFetcher.fetchWithRetry(context, url, null, null, null, 0L, HttpFetcher.getRedirectPatterns(), 500L, 5);
			// A null response means the fetch gave up, so no bitmap and no cache file result.
			if (response == null)
				return null;

			// Decoding happens before caching, so only bytes that form a valid bitmap are ever
			// written to disk.
			Bitmap bitmap = BitmapFactory.decodeByteArray(response.getBody(), 0, response.getBody().length);
			if (bitmap == null)
				return null;

			String md5Key = StorageUtils.getMd5Key(url);
			File file = new File(StorageUtils.getCacheDir() + File.separator + md5Key);
			// An existing cache file is left as it is; if createNewFile fails, the error is
			// printed and writeBytes is still attempted.
			if (!file.exists()) {
				try {
					file.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
				StorageUtils.writeBytes(file, response.getBody());
			}
			return bitmap;
		} catch (Exception e) {
			return null;
		}
	}

	public Bitmap load(Context context, String url, ImageLoadCallback2 callback) {
		// On a cache hit the bitmap is returned directly and no callback is ever queued.
		Bitmap bitmap = loadCachedBitmap(url);
		if (bitmap == null) {
			ImageLoadHandler handler = new ImageLoadHandler(this, callback, url);
			if (tasks.containsKey(url)) {
				ImageLoadTask downloadTask = (ImageLoadTask)tasks.get(url);
				downloadTask.addHandler(handler);
			} else {
				ImageLoadTask downloadTask = new ImageLoadTask(this, context, handler, url);
				tasks.put(url, downloadTask);
				executor.submit(downloadTask);
			}

		}
		return bitmap;
	}

	private static Bitmap loadCachedBitmap(String url) {
		try {
			String key = StorageUtils.getMd5Key(url);
			File file = new File(StorageUtils.getCacheDir() + File.separator
					+ key);
			if (file.exists()) {
				// Files under 32 bytes are deleted and treated as a miss, as are files that fail
				// to decode, so the next load downloads them again.
				if (file.length() < 32L) {
					file.delete();
				} else {
					Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
					if (bitmap != null) {
						return bitmap;
					}
					file.delete();
				}
			}
		} catch (Exception ex) {

		}
		return null;
	}

	/**
	 * The method is synchronized, so two threads calling it first cannot create two instances.
	 */
	public static synchronized ImageLoader getInstance() {
		if (instance == null)
			instance = new ImageLoader();
		return instance;
	}

	/**
	 * Same dedupe as load, but the result is delivered through a Handler.
	 */
	private void enqueue(Context context, Handler handler, String url) {
		if (tasks.containsKey(url)) {
			ImageLoadTask downloadTask = (ImageLoadTask)tasks.get(url);
			downloadTask.addHandler(handler);
		} else {
			ImageLoadTask downloadTask = new ImageLoadTask(this, context, handler, url);
			tasks.put(url, downloadTask);
			executor.submit(downloadTask);
		}
	}

}
