/*
 * Completion listener tied to a MyWaveformView, with an empty onCompletion body, so the end of
 * playback triggers nothing here.
 */
package com.alrelor.android.app.listen.view;

import android.media.MediaPlayer;

final class WaveformCompletionListener
  implements MediaPlayer.OnCompletionListener
{
  final MyWaveformView waveform;

  WaveformCompletionListener(MyWaveformView waveform) {
	  this.waveform = waveform;
  }
  
  public final void onCompletion(MediaPlayer paramMediaPlayer)
  {
	  
  }}
