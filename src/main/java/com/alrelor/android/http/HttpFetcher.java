package com.alrelor.android.http;

import android.content.Context;

// DownloadProvider.request with retries
public final class HttpFetcher {

	private HttpFetcher() {
	}

	// the patterns are only passed through; no redirect is rewritten
	public static String[] getRedirectPatterns() {
		return null;
	}

	public static HttpResponse fetchWithRetry(Context context, String url, String pathName, byte[] body,
			String contentType, long timeout, String[] redirectPatterns, long retryDelayMs, int tries) {
		HttpResponse response = null;
		// tries of 0 or less make no request and give null.
		for (int i = 0; i < tries; i++) {
			if (i > 0) {
				try {
					// Waits only between tries: 3 tries at 500 ms wait twice, 1 s in all; an
					// interrupt stops the retries.
					Thread.sleep(retryDelayMs);
				} catch (InterruptedException e) {
					break;
				}
			}
			response = DownloadProvider.request(context, url, pathName, body, contentType, timeout);
			if (response != null) {
				break;
			}
		}
		return response;
	}
}
