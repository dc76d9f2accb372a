package com.alrelor.android.app.listen.audio2;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;

/**
 * 解码后的PCM数据缓冲区：写线程写入 getPipeIn，播放线程从 getPipeOut 读取。
 * A read fills the whole buffer and comes back short only when no data has arrived for
 * IDLE_MILLIS, which the reader takes as the end of the range.
 */
public final class AudioBuffer {

	/**
	 * Pipe size is 256 KB. A writer blocks while the pipe is full.
	 */
	private static final int CAPACITY = 256 * 1024;

	private static final int IDLE_MILLIS = 300;

	private volatile PipedInputStream pipeOut = null;

	private volatile PipedOutputStream pipeIn = null;

	public AudioBuffer() {
		clear();
	}

	/** 丢弃缓冲的数据，换一对新的管道 */
	public final synchronized void clear() {
		// Only read(byte[]) is overridden. read(b, off, len) keeps the plain pipe behaviour.
		PipedInputStream in = new PipedInputStream(CAPACITY) {
			@Override
			public int read(byte[] b) throws IOException {
				int n = 0;
				long last = System.currentTimeMillis();
				while (n < b.length) {
					int available = available();
					if (available > 0) {
						// Reads no more than is available, so the inner read never waits.
						n += read(b, n, Math.min(available, b.length - n));
						last = System.currentTimeMillis();
					} else if (System.currentTimeMillis() - last > IDLE_MILLIS) {
						break;
					} else {
						try {
							Thread.sleep(5);
						} catch (InterruptedException e) {
							throw new InterruptedIOException();
						}
					}
				}
				return n;
			}
		};
		PipedOutputStream out = new PipedOutputStream();
		try {
			out.connect(in);
		} catch (IOException e) {
			e.printStackTrace();
		}
		// The fields are volatile, so readers and writers pick up the new pair. Bytes left in the
		// old pair are lost.
		pipeOut = in;
		pipeIn = out;
	}

	public final void pause() {
		// Pausing discards all buffered PCM.
		clear();
	}

	public final PipedOutputStream getPipeIn() {
		return pipeIn;
	}

	public final PipedInputStream getPipeOut() {
		return pipeOut;
	}

	public final int capacity() {
		return CAPACITY;
	}

	public final int available() {
		try {
			return pipeOut.available();
		} catch (IOException e) {
			return 0;
		}
	}
}
