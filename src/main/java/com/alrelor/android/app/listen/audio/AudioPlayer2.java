/*
 * Plays one loaded audio file by one of two paths: streaming through a writer thread that seeks by
 * byte offset with a tempo, or a new MediaPlayer built for each request. load() has to run first,
 * because it sets the shared static currentFile, measures the duration, recreates any thread that
 * release() dropped and sizes the AudioTrack buffer. Tempo-aware entry points use streaming only
 * when tempo is nonzero and the sample rate is positive. Before starting, the play methods call
 * stop() or, in playRangeFromFile, release the old MediaPlayer. Completion from either path
 * reaches the one completionListener through small relay classes.
 */
package com.alrelor.android.app.listen.audio;

import android.media.AudioFormat;
import android.media.AudioTrack;
import android.media.MediaPlayer;

import java.io.FileInputStream;

import com.alrelor.android.app.listen.audio2.AudioBuffer;
import com.alrelor.android.app.listen.audio3.AudioFile;
import com.alrelor.android.app.listen.audio3.Logger;

/**
 * Singleton player that picks between two paths: the writer/feeder thread pair when the file has a
 * positive sample rate and a tempo shift is set, otherwise a fresh MediaPlayer per request.
 */
public final class AudioPlayer2
{

	/**
	 * Created lazily by getInstance; the constructor starts both worker threads, so the first call
	 * already has them running before any file is loaded.
	 */
	private static AudioPlayer2 instance = null;

	AudioBuffer buffer = null;

	/**
	 * elapsedMillis and positionBase are summed by getPosition while streaming outside range mode.
	 */
	int elapsedMillis = 0;
	int positionBase = 0;
	/**
	 * Set in load from AudioTrack.getMinBufferSize for 16-bit PCM, using the file's sample rate
	 * and channel count.
	 */
	int minBufferSize = 0;

	static AudioTrack track = null;

	private static WriteMp3Thread writerThread = null;

	static ReadPcmThread feederThread = null;

	static AudioFile currentFile = null;

	MediaPlayer mediaPlayer = null;
	MediaPlayer.OnCompletionListener completionListener = null;

	/**
	 * Milliseconds added to MediaPlayer positions so they count from the start of the whole file;
	 * it stays -1 until a MediaPlayer path sets it.
	 */
	private int seekOffset = -1;

	/**
	 * Keeps -1 until load measures a duration, and keeps its old value if that measurement throws.
	 */
	private int durationMs = -1;

	/**
	 * Zero means no tempo shift; setTempo only accepts -50 to 100.
	 */
	private int tempo = 0;

	/**
	 * True on the writer/feeder path and false on the MediaPlayer path; getState, isPlaying and
	 * getPosition branch on it.
	 */
	private boolean streaming = false;

	boolean playing = false;

	/**
	 * Set by playRangeFromFile so isPlaying and getPosition ask the MediaPlayer even while
	 * streaming is still true; stop and ResetOnCompletionListener clear it.
	 */
	boolean rangeMode = false;

	private AudioPlayer2()
	{
		buffer = new AudioBuffer();

		writerThread = new WriteMp3Thread(this);

		feederThread = new ReadPcmThread(this);

		feederThread.setFinishCallback(new PlayerCompletionRelay(this));

		writerThread.start();
		feederThread.start();

	}

	/**
	 * Synchronized so that two first callers cannot each build an instance and start two thread
	 * pairs.
	 */
	public static synchronized AudioPlayer2 getInstance()
	{
		if (instance == null)
		{
			instance = new AudioPlayer2();
		}

		return instance;
	}

	/**
	 * Tempo-changed playback from a time in milliseconds, converted to a byte offset; with no
	 * usable sample rate it falls back to playAt().
	 */
	private void playSegment(int millisecond, int tempo)
	{

		// stop pauses both threads and clears the buffer, so data from an earlier seek is not
		// played after the new one.
		stop();

		streaming = true;

		if (currentFile != null && currentFile.exists() && currentFile.isFile())
		{
			if (currentFile.getSampleRate() > 0)
			{
				writerThread.seek(currentFile.toAudioOffset(millisecond), 0, tempo);
			} else
			{
				// No loop back here: with a sample rate of zero or less, playAt skips its
				// streaming branch and builds a MediaPlayer, ignoring tempo.
				playAt(millisecond);
			}
		}

	}

	/**
	 * With a positive sample rate it streams from the file's data offset; otherwise it plays the
	 * whole file through a MediaPlayer.
	 */
	private void startPlayback(int tempo)
	{
		stop();

		streaming = true;

		if (currentFile != null && currentFile.exists() && currentFile.isFile())
		{
			if (currentFile.getSampleRate() > 0)
			{
				writerThread.seek(currentFile.getDataOffset(), 0, tempo);
			}else if (this.tempo != 0 && currentFile.getSampleRate() > 0)
			{
                this.startPlayback(this.tempo);
			} else
			{

				stop();

				streaming = false;

				// The MediaPlayer is given the whole file, so its own position is already absolute
				// and needs no offset.
				seekOffset = 0;

				mediaPlayer = new MediaPlayer();

				try
				{
					if (currentFile != null && currentFile.exists() && currentFile.isFile())
					{
						mediaPlayer
								.setOnPreparedListener(new StartOnPreparedListener(this));

						mediaPlayer
								.setOnCompletionListener(new ForwardCompletionListener(this));

						// MediaPlayer does not need the descriptor after setDataSource returns, so
						// the stream is closed before prepare.
						FileInputStream fis = new FileInputStream(currentFile);
						mediaPlayer
								.setDataSource(fis.getFD());
						fis.close();

						// prepare runs synchronously, and the prepared listener then starts
						// playback.
						mediaPlayer.prepare();
					}
				} catch (Exception e)
				{

				}
			}
		}
	}

	/**
	 * Only a count of exactly 1 gives mono; every other count, e.g. 2 or 6, maps to stereo.
	 */
	static int toChannelConfig(int channels)
	{
		return channels == 1 ? AudioFormat.CHANNEL_CONFIGURATION_MONO
				: AudioFormat.CHANNEL_OUT_STEREO;
	}

	/**
	 * Gets the duration from a throwaway MediaPlayer that is released right away; if anything
	 * throws, durationMs keeps its previous value.
	 */
	private void measureDuration()
	{
		try
		{

			MediaPlayer mmp = new MediaPlayer();

			mmp.setDataSource(currentFile.getPath());
			mmp.prepare();

			durationMs = mmp.getDuration();

			Logger.debug("Android 计算出的总时长:" + durationMs);

			mmp.reset();
			mmp.release();

		} catch (Exception e)
		{

		}
	}

	/**
	 * Uses the streaming path when a tempo is set and the sample rate is positive; otherwise it
	 * plays from the start through a MediaPlayer.
	 */
	private void playFromStart()
	{
		if (this.tempo != 0 && currentFile.getSampleRate() > 0)
		{
			this.startPlayback(this.tempo);
		} else
		{
			stop();

			streaming = false;

			seekOffset = 0;

			mediaPlayer = new MediaPlayer();

			try
			{
				if (currentFile != null && currentFile.exists() && currentFile.isFile())
				{
					mediaPlayer
							.setOnPreparedListener(new StartOnPreparedListener(this));

					mediaPlayer
							.setOnCompletionListener(new ForwardCompletionListener(this));

					FileInputStream fis = new FileInputStream(currentFile);
					mediaPlayer
							.setDataSource(fis.getFD());
					fis.close();

					mediaPlayer.prepare();
				}
			} catch (Exception e)
			{

			}
		}
	}

	public final void setTempo(int tempo)
	{
		// Bounds are -50 to 100 inclusive; e.g. 100 is stored, while 101 is ignored and the
		// previous tempo stays.
		if (tempo > -51 && tempo < 101)
		{
			this.tempo = tempo;
		}
	}

	/**
	 * Offset is a byte position and length a byte count passed to setDataSource; seekOffset
	 * converts the offset to milliseconds so getPosition() reports time within the whole file.
	 */
	public final void playRange(long offset, long length)
	{
		if (this.tempo != 0 && currentFile.getSampleRate() > 0)
		{
			this.playRangeFrom(offset, length, this.tempo);
		} else
		{
			stop();

			streaming = false;

			// Converts the byte offset to milliseconds because the MediaPlayer below reports
			// positions from the start of the range, not of the file.
			this.seekOffset = currentFile.millisForOffset(offset);

			mediaPlayer = new MediaPlayer();

			try
			{
				if (currentFile != null && currentFile.exists() && currentFile.isFile())
				{
					mediaPlayer
							.setOnPreparedListener(new AutoStartPreparedListener(this));

					mediaPlayer.setOnCompletionListener(new CompletionForwarder(this));

					FileInputStream fis = new FileInputStream(currentFile);
					// Only the byte span from offset for length bytes is handed to the
					// MediaPlayer.
					mediaPlayer
							.setDataSource(fis.getFD(),
									offset, length);
					fis.close();

					mediaPlayer.prepare();
				}
			} catch (Exception e)
			{

			}
		}
	}

	/**
	 * Streams the byte range with the given tempo. With a sample rate of zero or less it calls
	 * playRange, whose own sample-rate check then sends it to the MediaPlayer branch.
	 */
	public final void playRangeFrom(long offset, long length, int tempo)
	{
		this.stop();
		streaming = true;

		if (currentFile != null && currentFile.exists() && currentFile.isFile())
		{
			if (currentFile.getSampleRate() > 0)
			{
				writerThread.seek(offset, length, tempo);
			} else
			{
				playRange(offset, length);
			}
		}
	}

	/**
	 * One listener is shared by every relay and forwarder, so setting a new one replaces it for
	 * both playback paths.
	 */
	public final void setCompletionListener(MediaPlayer.OnCompletionListener listener)
	{
		this.completionListener = listener;
	}

	public final void load(String pFilename)
	{
		// Replaces the shared static file that both threads and every play method read.
		currentFile = new AudioFile(pFilename);

		Logger.debug("重新加载音频:" + currentFile.getPath());

		Logger.debug("采样率:" + currentFile.getSampleRate() + " 声道:"
				+ currentFile.getChannels());

		try
		{

			MediaPlayer mmp = new MediaPlayer();

			mmp.setDataSource(currentFile.getPath());
			mmp.prepare();

			durationMs = mmp.getDuration();

			Logger.debug("Android 计算出的总时长:" + durationMs);

			mmp.reset();
			mmp.release();

		} catch (Exception e)
		{

		}

		// The threads are recreated here after release() has shut them down and set them to null.
		if (writerThread == null)
		{
			writerThread = new WriteMp3Thread(this);
			writerThread.start();
		}

		if (feederThread == null)
		{
			feederThread = new ReadPcmThread(this);

			feederThread.setFinishCallback(new PlaybackCompletionRelay(this));

			feederThread.start();

		}

		// stop pauses both threads, so it has to run only after both are known to be non-null.
		this.stop();

		minBufferSize = AudioTrack
				.getMinBufferSize(currentFile.getSampleRate(),
						toChannelConfig(currentFile.getChannels()),
						AudioFormat.ENCODING_PCM_16BIT);

	}

	/**
	 * Shuts down both threads; a later load creates and starts new ones.
	 */
	public final synchronized void release()
	{
		this.stop();

		if (writerThread != null)
		{
			writerThread.shutdown();
			writerThread = null;
		}

		if (feederThread != null)
		{
			feederThread.shutdown();
			feederThread = null;
		}

	}

	public final void playAt(int milliseconds)
	{
		if (this.tempo != 0 && currentFile.getSampleRate() > 0)
		{
			this.playSegment(milliseconds, this.tempo);
		} else
		{
			stop();

			streaming = false;

			// The prepared listener seeks within the whole file, so the reported position is
			// already absolute.
			seekOffset = 0;

			mediaPlayer = new MediaPlayer();

			try
			{

				if (currentFile != null && currentFile.exists() && currentFile.isFile())
				{

					mediaPlayer
							.setOnPreparedListener(new SeekOnPreparedListener(this,
									milliseconds));

					mediaPlayer
							.setOnCompletionListener(new CompletionForwardListener(this));

					FileInputStream fis = new FileInputStream(currentFile);
					mediaPlayer
							.setDataSource(fis.getFD());
					fis.close();

					mediaPlayer.prepare();

				}
			} catch (Exception e)
			{

			}
		}
	}

	public final void playRangeFromFile(long offset, long length)
	{
		// Unlike the other play methods, this does not call stop or change streaming; rangeMode
		// alone makes isPlaying and getPosition follow this MediaPlayer.
		rangeMode = true;

		this.seekOffset = currentFile.millisForOffset(offset);

		if (mediaPlayer != null)
		{
			mediaPlayer.release();
		}

		mediaPlayer = new MediaPlayer();

		try
		{

			if (currentFile != null && currentFile.exists() && currentFile.isFile())
			{

				mediaPlayer.setOnPreparedListener(new PreparedStarter(this));

				mediaPlayer
						.setOnCompletionListener(new ResetOnCompletionListener(this));

				// a non-positive length plays to the end of the file
				FileInputStream fis = new FileInputStream(currentFile);
				// For example, with a 1000-byte file, offset 400 and length 0, the span is 1000 -
				// 400 = 600 bytes.
				mediaPlayer
						.setDataSource(fis.getFD(), offset,
								length > 0 ? length : currentFile.length()
										- offset);
				fis.close();

				mediaPlayer.prepare();
			}

		} catch (Exception e)
		{

		}
	}

	public final synchronized void stop()
	{
		Logger.debug(" 释放 Mp3Player 的资源! ");

		rangeMode = false;
		playing = false;

		// The threads are paused before the buffer is cleared; reset and release sit in separate
		// try blocks so a failing reset still lets release run.
		writerThread.pause();
		feederThread.pause();

		try
		{
			if (buffer != null)
			{
				buffer.clear();
			}
		} catch (Exception e)
		{

		}

		try
		{
			if (mediaPlayer != null)
			{
				mediaPlayer.reset();
			}
		} catch (Exception e)
		{

		}

		try
		{
			if (mediaPlayer != null)
			{
				mediaPlayer.release();
			}
		} catch (Exception e)
		{

		}

	}

	public final int getDurationMs()
	{
		return durationMs;
	}

	// 2: streamed with tempo shift, 1: streamed, 0: MediaPlayer
	public final int getState()
	{
		// A nonzero tempo only changes the result while streaming; the MediaPlayer path always
		// gives 0.
		if (this.streaming && this.tempo != 0)
		{
			return 2;
		} else if (this.streaming)
		{
			return 1;
		} else
		{
			return 0;
		}
	}

	/**
	 * Streaming outside range mode reports the playing flag; otherwise it asks the MediaPlayer.
	 * With no player, or on any exception, it returns false.
	 */
	public final boolean isPlaying()
	{
		try
		{
			if (streaming)
			{
				if (!rangeMode)
				{
					return playing;
				} else
				{
					if (mediaPlayer != null)
					{
						return mediaPlayer.isPlaying();
					}
				}
			} else
			{
				if (mediaPlayer != null)
				{
					return mediaPlayer.isPlaying();
				}
			}

		} catch (Exception e)
		{

		}

		return false;
	}

	/**
	 * Returns -1 when no position is known; a MediaPlayer position of exactly 0 also gives -1.
	 * Example: seekOffset 5000 and current position 1200 give 6200.
	 */
	public final int getPosition()
	{
		try
		{
			if (streaming)
			{
				if (!rangeMode)
				{
					// Both values are set by the streaming threads; their sum is the current
					// position.
					return this.positionBase + this.elapsedMillis;
				} else
				{
					if (mediaPlayer != null && mediaPlayer.isPlaying()
							&& mediaPlayer.getCurrentPosition() > 0)
					{
						return seekOffset + mediaPlayer.getCurrentPosition();
					}
				}
			} else
			{
				if (mediaPlayer != null && mediaPlayer.isPlaying()
						&& mediaPlayer.getCurrentPosition() > 0)
				{
					return seekOffset + mediaPlayer.getCurrentPosition();
				}
			}
		} catch (Exception e)
		{

		}

		return -1;
	}

}
