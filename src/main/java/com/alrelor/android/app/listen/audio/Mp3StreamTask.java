/*
 * Decodes an MP3 file from a byte offset through the native sound tool and writes the PCM into a
 * pipe read by an AudioOutputTask. run first drops the owner's current output task, then feeds
 * 2048-byte reads to the decoder while advancing the owner's position. It creates, connects and
 * starts a new output task as soon as the decoder reports a channel count and sample rate. Closing
 * the pipe at the end lets the output thread see end of stream and flush its tail.
 */
package com.alrelor.android.app.listen.audio;

import android.media.AudioFormat;

import com.alrelor.android.app.listen.audio3.Logger;
import com.alrelor.android.app.listen.jni.SoundToolJni;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.PipedOutputStream;

final class Mp3StreamTask implements Runnable {
	final ListenPlayer owner;
	private PipedOutputStream pipeOut;
	private boolean cancelled;
	private File sourceFile;
	private long startOffset;
	private long byteLimit;

	public Mp3StreamTask(ListenPlayer owner, File sourceFile, long startOffset) {
		this.owner = owner;
		this.pipeOut = null;
		this.cancelled = false;
		this.sourceFile = null;
		this.startOffset = 0L;
		this.byteLimit = 0L;
		this.pipeOut = new PipedOutputStream();
		this.sourceFile = sourceFile;
		this.startOffset = startOffset;
		// With no real limit, the whole file after startOffset is read unless the task is
		// cancelled.
		this.byteLimit = Long.MAX_VALUE;
		// Reset here; run sets it to startOffset once the file is open.
		owner.position = 0L;
	}

	private PipedOutputStream getPipeOut() {
		return this.pipeOut;
	}

	public final void cancel() {
		this.cancelled = true;
	}

	@Override
	public final void run() {
		int sampleRate = 0;
		try {
			// The previous output task is dropped so a fresh one is built for this stream's
			// format.
			if (owner.playTask != null) {
				owner.playTask.cancel();
				owner.playTask = null;
			}
		} catch (Exception e) {
			;
		}

		this.cancelled = false;
		FileInputStream fileIn = null;

		try {
			if (this.sourceFile != null && this.sourceFile.exists()) {
				fileIn = new FileInputStream(this.sourceFile);
				fileIn.skip(this.startOffset);
				owner.position = this.startOffset;
				if (owner.listener != null) {
					PlayerListener listener = owner.listener;
				}

				SoundToolJni soundToolJni = new SoundToolJni();
				soundToolJni.AddSrcDataBeginMp3(-20);
				byte[] buffer = new byte[2048];
				int written = 0;
				int channels = 0;

				while (!this.cancelled && written < this.byteLimit) {
					int read = fileIn.read(buffer);
					if (read == -1) {
						break;
					}

					// Clamps the last read so written never passes byteLimit.
					if (read + written > this.byteLimit) {
						read = (int) (this.byteLimit - written);
					}

					Logger.debug("写入数据大小:" + read);
					written += read;
					// Counts source bytes consumed, which getPosition turns into a time.
					owner.position = owner.position + read;
					soundToolJni.AddSrcDataMP3(buffer, read);
					byte[] pcm = soundToolJni.ReadPCMData();
					if (pcm != null) {
						if (channels == 0) {
							channels = soundToolJni.GetChannel();
						}

						if (sampleRate == 0) {
							sampleRate = soundToolJni.GetSampleRate();
						}

						// the output thread starts once the decoded format is known
						if (channels != 0 && sampleRate != 0
								&& owner.playTask == null) {
							Logger.debug("运行播放线程!");
							// A channel count of 1 picks mono output and any other count stereo;
							// the pipe connected is the one on the owner's current mp3Task.
							owner.playTask = new AudioOutputTask(owner,
									sampleRate, channels == 1 ? AudioFormat.CHANNEL_CONFIGURATION_MONO : AudioFormat.CHANNEL_OUT_STEREO,
									AudioFormat.ENCODING_PCM_16BIT);

							try {
								owner.mp3Task.pipeOut.connect(owner.playTask
										.getPipeIn());
							} catch (Exception e) {
								;
							}

							(new Thread(owner.playTask)).start();
						}

						// PCM decoded before both the channel count and sample rate are nonzero is
						// not written.
						if (owner.playTask != null) {
							this.pipeOut.write(pcm);
						}
					}
				}

				// Flushes the decoder and pipes the remaining PCM too.
				soundToolJni.AddSrcDataEnd();
				byte[] rest = soundToolJni.ReadPCMData();
				if (rest != null && owner.playTask != null) {
					this.pipeOut.write(rest);
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (fileIn != null) {
				try {
					fileIn.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			// Closing the writer makes the reader's read return -1 once drained, which ends the
			// AudioOutputTask loop.
			if (this.pipeOut != null) {
				try {
					Logger.debug("写入结束");
					this.pipeOut.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

		}

	}
}
