/*
 * Reads decoded PCM from a pipe that a decoder task writes into and plays it through an AudioTrack
 * kept on the owning ListenPlayer. A decoder builds this task with the stream's format, connects
 * its own pipe to getPipeIn, then runs it on a new thread. The loop ends when the writer closes
 * the pipe or cancel sets the flag, and the finally block reports the stop to the owner's
 * listener.
 */
package com.alrelor.android.app.listen.audio;

import android.media.AudioManager;
import android.media.AudioTrack;

import com.alrelor.android.app.listen.audio3.Logger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PipedInputStream;

final class AudioOutputTask implements Runnable {
	final ListenPlayer owner;
	private PipedInputStream pipeIn;
	/**
	 * Checked only at the top of the read loop, so a read that is blocked finishes before cancel
	 * takes effect.
	 */
	private boolean cancelled;
	private int sampleRate;
	private int channelConfig;
	private int audioFormat;

	public AudioOutputTask(ListenPlayer owner, int sampleRate,
			int channelConfig, int audioFormat) {
		this.owner = owner;
		this.pipeIn = null;
		this.cancelled = false;
		// These defaults are overwritten by the constructor arguments below.
		this.sampleRate = 8000;
		this.channelConfig = 2;
		this.audioFormat = 2;
		this.pipeIn = new PipedInputStream();
		this.sampleRate = sampleRate;
		this.channelConfig = channelConfig;
		this.audioFormat = audioFormat;
	}

	public final void cancel() {
		this.cancelled = true;
	}

	public final PipedInputStream getPipeIn() {
		return pipeIn;
	}

	@Override
	public final void run() {
		try {
			if (owner.listener != null) {
				owner.listener.onReady();
			}

			// The track is built with this minimum buffer size, in streaming mode, on the music
			// stream. If creation fails, the task returns without reading the pipe.
			int minBufferSize = AudioTrack.getMinBufferSize(this.sampleRate,
					this.channelConfig, this.audioFormat);

			try {
				// A track left on the owner by an earlier task is stopped and released before the
				// new one replaces it.
				if (owner.audioTrack != null) {
					owner.audioTrack.stop();
					owner.audioTrack.release();
					owner.audioTrack = null;
				}

				owner.audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, this.sampleRate,
						this.channelConfig, this.audioFormat, minBufferSize, AudioTrack.MODE_STREAM);
				owner.audioTrack.setStereoVolume(1.0F, 1.0F);
				owner.audioTrack.play();
			} catch (Exception e) {
				Logger.debug("出错了 ,直接返回.不继续了...");
				return;
			}

			// data is collected and handed to the track in chunks of minBufferSize; the shorter
			// tail goes at the end of the stream
			ByteArrayOutputStream pending = new ByteArrayOutputStream(minBufferSize);
			byte[] buffer = new byte[minBufferSize];
			int remain = 0;

			while (!this.cancelled) {
				int read = this.pipeIn.read(buffer);
				if (read == -1) {
					owner.audioTrack.write(pending.toByteArray(), 0, remain);
					break;
				}

				// Each successful read marks the owner as playing, which togglePlay checks to
				// choose between pausing and restarting.
				owner.resumePending = false;
				owner.playing = true;
				// Example: minBufferSize 4096, remain 3000, read 2048 gives fill 1096; one
				// 4096-byte chunk goes to the track, and the 952 bytes from buffer offset 1096
				// start the next chunk.
				if (remain + read >= minBufferSize) {
					int fill = minBufferSize - remain;
					pending.write(buffer, 0, fill);
					byte[] chunk = pending.toByteArray();
					owner.audioTrack.write(chunk, 0, pending.size());
					pending.reset();
					remain = read - fill;
					if (remain > 0) {
						pending.write(buffer, fill, remain);
					}

					Logger.debug("剩下的数据长度...." + remain);
				} else {
					pending.write(buffer, 0, read);
					remain += read;
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Runs after end of stream, cancellation or an I/O error, and passes the owner's
			// autoPlay flag to the listener.
			owner.playing = false;
			if (owner.listener != null) {
				owner.listener.onPlaybackStopped(owner.autoPlay);
			}

			if (this.pipeIn != null) {
				try {
					Logger.debug("播放结束");
					this.pipeIn.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

		}

	}
}
