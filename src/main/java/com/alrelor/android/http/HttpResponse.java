package com.alrelor.android.http;

import java.io.UnsupportedEncodingException;

// the status and body of one http request
public final class HttpResponse {

	private final int status;
	private final byte[] body;

	HttpResponse(int status, byte[] body) {
		this.status = status;
		this.body = body;
	}

	public final byte[] getBody() {
		// The array itself, not a copy.
		return body;
	}

	public final String getBodyAsString(String charset) {
		try {
			return new String(body, charset);
		} catch (UnsupportedEncodingException e) {
			// An unknown charset falls back to the platform default.
			return new String(body);
		}
	}
}
