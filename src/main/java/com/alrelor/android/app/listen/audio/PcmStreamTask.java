/*
 * Plays a recorded lesson file: reads its header for format and PCM start, starts an
 * AudioOutputTask with that format, then streams the file's PCM through the native sound tool into
 * the pipe. Unlike the MP3 task, the output task is created before any data is read, and reading
 * begins at the PCM start given by the record header.
 */
package com.alrelor.android.app.listen.audio;

import com.alrelor.android.app.listen.audio2.LessonRecordFile;
import com.alrelor.android.app.listen.audio3.Logger;
import com.alrelor.android.app.listen.jni.SoundToolJni;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.PipedOutputStream;

final class PcmStreamTask implements Runnable {
	final ListenPlayer owner;
	private PipedOutputStream pipeOut;
	private boolean cancelled;
	private File sourceFile;
	private long startOffset;
	private long byteLimit;

	public PcmStreamTask(ListenPlayer owner, File sourceFile,
			long startOffset, long byteLimit) {
		this.owner = owner;
		this.pipeOut = null;
		this.cancelled = false;
		this.sourceFile = null;
		this.startOffset = 0L;
		this.byteLimit = 0L;
		this.pipeOut = new PipedOutputStream();
		this.sourceFile = sourceFile;
		this.startOffset = startOffset;
		this.byteLimit = byteLimit;
	}

	private PipedOutputStream getPipeOut() {
		return this.pipeOut;
	}

	public final void cancel() {
		this.cancelled = true;
	}

	@Override
	public final void run() {
		// Passed to the decoder when channelConfig is not 2; a channelConfig of 2 passes 1
		// instead.
		int stereoMode = 2;
		this.cancelled = false;
		FileInputStream mFileReader = null;

		try {
			if (this.sourceFile != null && this.sourceFile.exists()) {
				LessonRecordFile recordFile = new LessonRecordFile(this.sourceFile);
				int sampleRate = recordFile.getSampleRate();
				int channelConfig = recordFile.getChannels();
				int audioFormat = recordFile.getDataFormat();
				long startOffset = recordFile.getPcmStart();
				owner.playTask = new AudioOutputTask(owner, sampleRate,
						channelConfig, audioFormat);

				try {
					// Connects the pipe of the owner's pcmTask to the new output task's input; a
					// failure here is ignored.
					owner.pcmTask.pipeOut.connect(owner.playTask.getPipeIn());
				} catch (Exception e) {
					;
				}

				(new Thread(owner.playTask)).start();
				mFileReader = new FileInputStream(this.sourceFile);
				Logger.debug("播放文件:" + this.sourceFile.getPath());
				mFileReader.skip(startOffset);
				SoundToolJni soundToolJni = new SoundToolJni();
				soundToolJni.AddSrcDataBegin(channelConfig == 2 ? 1 : stereoMode,
						sampleRate, -20);
				byte[] buffer = new byte[4096];

				// Reads 4096 bytes at a time until end of file or cancel; unlike the MP3 task it
				// does not update the owner's position.
				while (!this.cancelled) {
					int read = mFileReader.read(buffer);
					if (read == -1) {
						break;
					}

					soundToolJni.AddSrcDataPCM(buffer, read);
					byte[] pcm = soundToolJni.ReadPCMData();
					if (pcm != null) {
						this.pipeOut.write(pcm);
					}
				}

				// Flushes the decoder so PCM still buffered in it reaches the pipe before the pipe
				// is closed.
				soundToolJni.AddSrcDataEnd();
				byte[] rest = soundToolJni.ReadPCMData();
				if (rest != null) {
					this.pipeOut.write(rest);
				}

			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (mFileReader != null) {
				try {
					mFileReader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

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
