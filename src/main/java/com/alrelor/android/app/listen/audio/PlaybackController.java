/*
 * Drives playback of one ListenItem's audio through the player from AudioPlayer2.getInstance(), in
 * one of two modes: seamless, where playFrom starts at a position and the track runs on, or
 * per-line, where playRange plays only one subtitle's audio span. checkPlayMode chooses the mode
 * from the loop flag, pause delay, autoPlay and repeat count, and reseeks in the new mode if audio
 * is playing. When a span ends, onCompletion repeats the line, moves to the next playable line or
 * tells the listener through a posted AutoPlayNotifier. Delayed replays go through the single
 * PendingSeekTask on the Handler, and stop, togglePlay and release remove it before changing
 * state. currentIndex, playCount and savedPosition are shared by all these paths.
 */
package com.alrelor.android.app.listen.audio;

import android.media.MediaPlayer;
import android.os.Handler;

import com.alrelor.android.app.listen.audio2.ListenItem;
import com.alrelor.android.app.listen.audio3.Logger;
import com.alrelor.android.app.listen.bean.SubtitlesBean;

import java.io.File;
import java.util.List;

public final class PlaybackController implements MediaPlayer.OnCompletionListener, AudioSource {
	private ListenItem model = null;
	private List subtitles = null;
	private AudioPlayer2 player = null;
	private int currentIndex = -1;
	/**
	 * Position saved by stop and playFrom; getPosition returns it while nothing plays, and
	 * onCompletion resets it to -1.
	 */
	private int savedPosition = -1;
	private boolean loopPlay = false;
	boolean autoPlay = true;
	/**
	 * Number of times each line plays before onCompletion moves on; compared against playCount.
	 */
	private int playNumber = 1;
	/**
	 * Pause in milliseconds before a queued line starts, passed to Handler.postDelayed.
	 */
	private int pauseDelay = 0;
	/**
	 * Starts false, so per-line mode holds until checkPlayMode or playFrom sets it.
	 */
	private boolean seamless = false;
	/**
	 * Step start positions; getCurrentStepIndex scans them from the end.
	 */
	private int[] soundSteps = null;
	private int playCount = 0;
	/**
	 * Created with no Looper argument, so it posts to the looper of the thread that builds the
	 * controller.
	 */
	private Handler handler = new Handler();
	private PendingSeekTask playTask = new PendingSeekTask(this);
	PlayerListener callback = null;

	/**
	 * The item must be non-null, since its list is read immediately; the file is loaded at once,
	 * so any previous file in the player is replaced.
	 */
	public PlaybackController(ListenItem item) {
		this.model = item;
		this.subtitles = this.model.getList();
		this.soundSteps = item.getSoundStep();
		this.player = AudioPlayer2.getInstance();
		this.player.load(item.getSoundFilePath());
	}

	/**
	 * Nothing plays unless a model is present, the start is at least 0 and the length is positive.
	 * Exceptions are printed and swallowed, so onPlaybackStarted fires only after playRange
	 * returns normally.
	 */
	private synchronized void playRange(long startDuration, long lenDuration) {
		try {
			if ((this.model != null) && (startDuration > -1) && (lenDuration > 0)) {
				this.player.setCompletionListener(this);
				this.player.playRange(startDuration, lenDuration);
				if (this.callback != null) {
					this.callback.onPlaybackStarted();
				}
			}
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The current position is saved before switching, so a later togglePlay() can resume seamless
	 * play from it.
	 */
	private synchronized void playFrom(int position) {
		// Read before playAt, because getPosition returns the live position only while audio is
		// playing.
		this.savedPosition = getPosition();
		try {
			// Any seamless start resets loop, autoPlay and the repeat count to their defaults, so
			// the next checkPlayMode keeps seamless mode.
			this.seamless = true;
			this.loopPlay = false;
			this.autoPlay = true;
			this.playNumber = 1;
			this.player.setCompletionListener(this);
			this.player.playAt(position);
			if (this.callback != null) {
				this.callback.onPlaybackStarted();
			}
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Switches between seamless and per-line playback depending on the loop settings.
	private void checkPlayMode() {
		Logger.debug("循环播放:" + this.loopPlay + " 停顿时间:" + this.pauseDelay + " autoPlay:" + this.autoPlay + " linePlayNumber:" + this.playNumber);
		// Per-line mode is needed when the track has a duration and any line-level setting differs
		// from its default. For example, setLoopParams(2, 0) gives playNumber 2 and switches to
		// per-line mode, while (1, 0) with no loop and autoPlay on switches back to seamless.
		if ((model.getDuration() > 0) && ((this.loopPlay) || (this.pauseDelay != 0) || (!this.autoPlay) || (this.playNumber != 1))) {
			Logger.debug("精确播放方式!");
			if (this.seamless) {
				// The position is read before the flag flips, and seekTo then branches on the new
				// mode; if nothing is playing, only the flag changes.
				int position = getPosition();
				this.seamless = false;
				if (this.player.isPlaying()) {
					seekTo(position);
				}
			}
		} else {
			Logger.debug("无缝播放方式!");
			if (!this.seamless) {
				int position = getPosition();
				this.seamless = true;
				if (this.player.isPlaying()) {
					seekTo(position);
				}
			}
		}

	}

	@Override
	public final File getFile() {
		if ((this.model != null) && (this.model.getSoundFilePath() != null)) {
			return new File(this.model.getSoundFilePath());
		}
		return null;
	}

	@Override
	public final void seekTo(int position) {
		// Seamless mode resumes straight at the position, while position 0 always maps to the
		// first line.
		if (this.seamless) {
			this.playFrom(position);
		} else if (position == 0) {
			this.playSubtitle(0);
		} else if (this.subtitles != null) {
			int l = this.subtitles.size() - 1;
			while (l >= 0) {
				if (((SubtitlesBean) this.subtitles.get(l)).getStartTime() >= 0
						&& ((SubtitlesBean) this.subtitles.get(l)).getStartTime() <= position) {
					playSubtitle(l);
					return;
				}

				--l;
			}
		}
	}

	public final void setLoopParams(int playNumber, int pauseDelay) {
		this.playNumber = playNumber;
		this.pauseDelay = pauseDelay;
		this.checkPlayMode();
	}

	@Override
	public final void setListener(PlayerListener listener) {
		this.callback = listener;
	}

	@Override
	public final void setAutoPlay(boolean autoPlay) {
		this.autoPlay = autoPlay;
		this.checkPlayMode();
	}

	@Override
	public final synchronized void stop() {
		// Saved before stopping so togglePlay can resume from here, and the queued task is removed
		// so a pending line does not start after the stop.
		this.savedPosition = getPosition();
		if (this.callback != null) {
			this.callback.onPlaybackStopped(false);
		}
		this.handler.removeCallbacks(this.playTask);
		this.player.stop();
	}

	public final void setTempo(int tempo) {
		this.player.setTempo(tempo);
	}

	public final synchronized void playLine(int linePosition, int tempo) {
		if (this.subtitles != null) {
			int line;
			int position = linePosition;
			// A negative index clamps to 0, and an index past the end wraps to 0.
			if (position < 0) {
				position = 0;
				line = position;

			} else {

				if (position >= this.subtitles.size()) {
					line = 0;
				} else {
					line = position;
				}
			}

			// Asking for the same line again counts as a repeat, and a different line restarts the
			// count at 1.
			if (this.currentIndex == line) {
				this.playCount++;
			} else {
				this.playCount = 1;
				this.currentIndex = line;
			}
			SubtitlesBean lineModel = (SubtitlesBean) this.subtitles.get(line);
			if (lineModel.getStartTime() >= 0) {
				try {
					if ((this.model != null) && (lineModel.getAudioStart() >= 0) && (lineModel.getAudioLength() > 0)) {
						// This listener replaces onCompletion for this play, so repeats and pauses
						// are skipped and the next line follows directly; tempo is passed through
						// to playRangeFrom.
						this.player.setCompletionListener(new LoopNextListener(this, line));
						this.player.playRangeFrom(lineModel.getAudioStart(), lineModel.getAudioLength(), tempo);
						if (this.callback != null) {
							this.callback.onPlaybackStarted();
						}
					}
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (IllegalStateException e) {
					e.printStackTrace();
				} catch (Exception ie) {
					ie.printStackTrace();
				}

			}
		}
	}

	public final void setLoop(boolean loop) {
		this.loopPlay = loop;
		this.checkPlayMode();
	}

	@Override
	public final int getDuration() {
		return this.player.getDurationMs();
	}

	public final void playSubtitle(int position) {
		if (this.subtitles != null) {
			int line;
			int pos = position;
			if (pos < 0) {
				pos = 0;
				line = pos;

			} else {

				if (pos >= this.subtitles.size()) {
					line = 0;
				} else {
					line = pos;
				}
			}

			if (this.currentIndex == line) {
				this.playCount++;
			} else {
				this.playCount = 1;
				this.currentIndex = line;
			}
			SubtitlesBean lineModel = (SubtitlesBean) this.subtitles.get(line);
			if (lineModel.getStartTime() >= 0) {
				// In seamless mode the line's start time is used as the starting point and the
				// track runs on past the line's end.
				if (this.seamless) {
					this.playFrom(lineModel.getStartTime());
					return;
				}

				this.playRange(lineModel.getAudioStart(), lineModel.getAudioLength());

			}
		}

	}

	@Override
	public final synchronized int getPosition() {
		// Stays -1 if the player check or read throws.
		int position = -1;
		try {
			if ((this.player != null) && (this.player.isPlaying())) {
				position = this.player.getPosition();
				return position;
			}

			position = this.savedPosition;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return position;
	}

	public final synchronized void playSubtitleOnce(int position) {
		if (this.subtitles != null) {
			int line;
			int pos = position;
			if (pos < 0) {
				pos = 0;
				line = pos;

			} else {

				if (pos >= this.subtitles.size()) {
					line = 0;
				} else {
					line = pos;
				}
			}

			if (this.currentIndex == line) {
				this.playCount++;
			} else {
				this.playCount = 1;
				this.currentIndex = line;
			}
			SubtitlesBean lineModel = (SubtitlesBean) this.subtitles.get(line);
			if (lineModel.getStartTime() >= 0) {
				try {
					if ((this.model != null) && (lineModel.getAudioStart() >= 0) && (lineModel.getAudioLength() > 0)) {
						// No completion listener is set for this play, so neither onCompletion nor
						// LoopNextListener queues anything after it.
						this.player.setCompletionListener(null);
						this.player.playRange(lineModel.getAudioStart(), lineModel.getAudioLength());
						if (this.callback != null) {
							this.callback.onPlaybackStarted();
						}
						return;
					}
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (IllegalStateException e) {
					e.printStackTrace();
				} catch (Exception ie) {
					ie.printStackTrace();
				}

			}
		}
	}

	@Override
	public final boolean isPlaying() {
		return this.player.isPlaying();
	}

	@Override
	public final void togglePlay() {
		// While playing, the toggle stops playback, which saves the position and removes the
		// queued task.
		if (this.player.isPlaying()) {
			this.handler.removeCallbacks(this.playTask);
			this.stop();
			this.player.stop();
			return;
		}
		this.handler.removeCallbacks(this.playTask);
		// Seamless mode resumes from savedPosition, and per-line mode replays the current line.
		if (this.seamless) {
			seekTo(this.savedPosition);
			return;
		}
		playSubtitle(this.currentIndex);

	}

	@Override
	public final synchronized void release() {
		this.player.stop();
		if (this.callback != null) {
			this.callback.onPlaybackStopped(false);
		}
		this.handler.removeCallbacks(this.playTask);
		// Clearing these makes later calls to playSubtitle, playLine, playSubtitleOnce and
		// playRange do nothing, and makes getFile return null.
		this.model = null;
		this.subtitles = null;
	}

	@Override
	public final void finish() {
		this.release();
		// release only stops the player; the player itself is released only here.
		this.player.release();
	}

	public final boolean isLoopPlay() {
		return this.loopPlay;
	}

	public final int getPlayerState() {
		return this.player.getState();
	}

	public final int getCurrentStepIndex() {
		int ret = -1;
		// Seamless mode returns the last index whose step is not after the current position. With
		// steps {0, 2000, 5000} and position 3000, index 2 fails and 1 is returned; a position of
		// -1 or one before every step gives -1.
		if (this.seamless) {
			if ((soundSteps != null) && (soundSteps.length > 0)) {
				int position = getPosition();
				if (position >= 0) {
					int i = soundSteps.length - 1;
					while (true) {
						if (!(i >= 0)) {
							break;
						}
						if (position >= soundSteps[i]) {
							ret = i;
							break;
						}
						i--;
					}
				}
			}
		} else {
			ret = currentIndex;
		}
		return ret;
	}

	public final int getPlayCount() {
		return playCount;
	}

	@Override
	public final void onCompletion(MediaPlayer mediaPlayer) {
		Logger.debug("播放完毕,回调......................");
		// Cleared so getPosition reports -1 after a natural end.
		this.savedPosition = -1;
		// Looping replays the current line without end, whatever playCount is; each replay raises
		// playCount because the index is unchanged.
		if (this.loopPlay) {
			this.playTask.setLine(this.currentIndex);
			this.handler.postDelayed(this.playTask, pauseDelay);
		} else if (playCount < this.playNumber) {
			this.playTask.setLine(this.currentIndex);
			this.handler.postDelayed(this.playTask, this.pauseDelay);

		} else {
			// Moving on is done only in per-line mode; lines with a negative start time are
			// skipped, and the next playable line waits pauseDelay.
			if ((autoPlay) && (!seamless)) {
				for (int next = currentIndex + 1; !seamless && subtitles != null && next < subtitles.size(); next++) {
					SubtitlesBean nextBean = (SubtitlesBean) subtitles.get(next);
					if (nextBean.getStartTime() >= 0) {
						playTask.setLine(next);
						handler.postDelayed(playTask, pauseDelay);
						return;
					}
				}
			}

			if (callback != null) {
				Logger.debug("这一首播放完毕了.开始播放下一首.");
				// Posted rather than called directly, so the listener runs on a later pass of the
				// handler's looper.
				handler.post(new AutoPlayNotifier(this));
			}
		}
	}

}
