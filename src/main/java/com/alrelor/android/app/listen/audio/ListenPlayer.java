/*
 * Plays a lesson's audio by chaining a decoder thread to an output thread through a pipe, and
 * tracks progress as a byte offset into the source file. Seeking and stopping call release, which
 * stops the track and cancels the tasks; seeking and resuming start a new Mp3StreamTask at a byte
 * offset, and that task creates the AudioOutputTask once the decoded format is known. The
 * package-private fields are shared with the task classes, which set playing, position, audioTrack
 * and playTask from their own threads.
 */
package com.alrelor.android.app.listen.audio;

import android.media.AudioTrack;
import android.media.MediaPlayer;

import com.alrelor.android.app.listen.audio2.ListenItem;
import com.alrelor.android.app.listen.audio3.AudioFile;
import com.alrelor.android.app.listen.audio3.Logger;
import com.alrelor.android.app.listen.bean.SubtitlesBean;

import java.io.File;
import java.util.List;

public final class ListenPlayer implements AudioSource {
	private MediaPlayer mediaPlayer;
	private ListenItem info;
	private List subtitles;
	private AudioFile audioFile;
	private int[] soundSteps;
	private int duration;
	/**
	 * Byte offset into the source file reached by the decoder; getPosition turns it into a time.
	 */
	long position;
	boolean autoPlay;
	boolean playing;
	boolean resumePending;
	AudioTrack audioTrack;
	Mp3StreamTask mp3Task;
	PcmStreamTask pcmTask;
	AudioOutputTask playTask;
	PlayerListener listener;

	public ListenPlayer() {
		this.info = null;
		this.subtitles = null;
		this.audioFile = null;
		this.soundSteps = null;
		this.duration = 0;
		this.position = 0L;
		this.autoPlay = true;
		this.playing = false;
		// Set by togglePlay when pausing and cleared by the output thread once data flows again.
		this.resumePending = true;
		this.mediaPlayer = null;
		this.audioTrack = null;
		this.mp3Task = null;
		this.pcmTask = null;
		this.playTask = null;
		this.listener = null;

		release();
		// Starts decoding a fixed file from offset 0 right away when it exists; nothing plays
		// otherwise.
		this.audioFile = new AudioFile("/sdcard/eolearn/listen/000_000.mp3");
		File newMp3 = this.audioFile;
		if (newMp3.exists()) {
			mp3Task = new Mp3StreamTask(this, newMp3, 0);
			(new Thread(mp3Task)).start();
		} else {
			Logger.debug("文件不存在呢!");
		}
	}

	private ListenPlayer(ListenItem info) {
		this.info = null;
		this.subtitles = null;
		this.audioFile = null;
		this.soundSteps = null;
		this.duration = 0;
		this.position = 0L;
		this.autoPlay = true;
		this.playing = false;
		this.resumePending = true;
		this.mediaPlayer = null;
		this.audioTrack = null;
		this.mp3Task = null;
		this.pcmTask = null;
		this.playTask = null;
		this.listener = null;

		this.info = info;
		this.subtitles = info.getList();
		this.soundSteps = info.getSoundStep();
		this.duration = info.getDuration();
		this.audioFile = new AudioFile(info.getSoundFilePath());
		// A non-positive stored duration is filled in by preparing a MediaPlayer on the file; any
		// failure is swallowed and leaves the stored value.
		if (this.duration <= 0) {
			try {
				if (this.mediaPlayer != null) {
					this.mediaPlayer.reset();
					this.mediaPlayer.release();
					this.mediaPlayer = null;
				}

				this.mediaPlayer = new MediaPlayer();
				this.mediaPlayer.setDataSource(info.getSoundFilePath());
				this.mediaPlayer.prepare();
				this.duration = this.mediaPlayer.getDuration();
				if (this.mediaPlayer != null) {
					this.mediaPlayer.reset();
					this.mediaPlayer.release();
					this.mediaPlayer = null;
				}
			} catch (Exception e) {
				;
			}
		}

	}

	private void seekToSubtitle(int aimIndex) {
		if (this.subtitles != null) {
			// An out-of-range index falls back to the first subtitle, and a negative start time
			// skips the seek.
			if (aimIndex < 0 || aimIndex >= this.subtitles.size()) {
				aimIndex = 0;
			}

			SubtitlesBean subtitle = (SubtitlesBean) this.subtitles
					.get(aimIndex);
			if (subtitle.getStartTime() >= 0) {
				this.seekTo(subtitle.getStartTime());
			}

		}
	}

	private static void onStart() {
	}

	private static void onStop() {
	}

	private static boolean isBusy() {
		return false;
	}

	private int findStepIndex() {
		if (this.soundSteps != null && this.soundSteps.length > 0) {
			// Scans from the last step down and returns the last step whose value is at or below
			// the current position; e.g. steps {0, 5000, 12000} with position 7000 give 1, and a
			// position below every step gives 0.
			int position = this.getPosition();

			for (int i = this.soundSteps.length - 1; i >= 0; --i) {
				if (position >= this.soundSteps[i]) {
					return i;
				}
			}
		}

		return 0;
	}

	private static int zeroStep() {
		return 0;
	}

	@Override
	public final File getFile() {
		return this.info != null && this.info.getSoundFilePath() != null ? new File(
				this.info.getSoundFilePath()) : null;
	}

	/**
	 * The value is a time that the audio file turns into a byte offset. The running chain is released
	 * first so two decoders never write at once.
	 */
	@Override
	public final void seekTo(int seek) {
		this.release();
		long start = this.audioFile.toAudioOffset(seek);
		this.mp3Task = new Mp3StreamTask(this, this.audioFile, start);
		(new Thread(this.mp3Task)).start();
	}

	@Override
	public final void setListener(PlayerListener listener) {
		this.listener = listener;
	}

	@Override
	public final void setAutoPlay(boolean autoPlay) {
		this.autoPlay = autoPlay;
	}

	@Override
	public final void stop() {
		this.release();
	}

	@Override
	public final int getDuration() {
		return this.duration;
	}

	@Override
	public final int getPosition() {
		return this.audioFile.millisForOffset(this.position);
	}

	@Override
	public final boolean isPlaying() {
		return this.playing;
	}

	@Override
	public final void togglePlay() {
		if (this.playing) {
			this.resumePending = true;
			this.release();
		} else {
			// The current byte position is passed as the start offset, so playback resumes where
			// the previous decoder stopped counting.
			this.mp3Task = new Mp3StreamTask(this, this.audioFile, this.position);
			(new Thread(this.mp3Task)).start();
		}

	}

	@Override
	public final void release() {
		try {
			// The track is stopped before the tasks are cancelled; cancel only sets flags, so
			// their threads end at their next loop check.
			if (this.audioTrack != null) {
				this.audioTrack.stop();
				this.audioTrack.release();
				this.audioTrack = null;
			}
		} catch (Exception e) {
			;
		}

		try {
			if (this.mp3Task != null) {
				this.mp3Task.cancel();
				this.mp3Task = null;
			}
		} catch (Exception e) {
			;
		}

		try {
			if (this.pcmTask != null) {
				this.pcmTask.cancel();
				this.pcmTask = null;
			}
		} catch (Exception e) {
			;
		}

		try {
			if (this.playTask != null) {
				this.playTask.cancel();
				this.playTask = null;
			}
		} catch (Exception e) {
			;
		}

	}

	@Override
	public final void finish() {
		this.release();
	}
}
