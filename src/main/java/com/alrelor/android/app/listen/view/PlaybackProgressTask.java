/*
 * Polls a MyWaveformView's player every 5 ms while it plays, copying a changed playback position
 * into the view and requesting a redraw from this background thread. stop() ends the loop; run()
 * resets the flag on entry, so a stop issued before start has no effect.
 */
package com.alrelor.android.app.listen.view;

final class PlaybackProgressTask implements Runnable {
	final MyWaveformView waveform;
	/**
	 * This is volatile so that a stop issued from another thread is seen by the loop.
	 */
	private volatile boolean stopRequested;
	PlaybackProgressTask(MyWaveformView pMyWaveformView) {
		this.waveform = pMyWaveformView;
		stopRequested = false;
	}

	public final void stop() {
		stopRequested = true;
	}

	public final void run() {
		stopRequested = false;
		while (!stopRequested && waveform.player != null
				&& waveform.player.isPlaying()) {
			try {
				if (waveform.position != waveform.player
						.getCurrentPosition()) {
					waveform.position = waveform.player
							.getCurrentPosition();
					// postInvalidate is used because this runs off the UI thread.
					waveform.postInvalidate();
				}
				Thread.sleep(5L);
			} catch (Exception localException) {
			}
		}
	}
};
