/*
 * Once the player is prepared, starts the waveform's player and launches the view's ticker on a
 * new thread to track playback.
 */
package com.alrelor.android.app.listen.view;

import android.media.MediaPlayer;

final class WaveformPreparedListener
  implements MediaPlayer.OnPreparedListener
{
  final MyWaveformView waveform;
  WaveformPreparedListener(MyWaveformView waveform) {
	  this.waveform = waveform;
  }
  
  public final void onPrepared(MediaPlayer paramMediaPlayer) {
	  waveform.player.start();
	  // Each prepare starts a new thread running the same ticker object.
	  new Thread(this.waveform.ticker).start();
  }
}
