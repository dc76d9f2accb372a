/*
 * Completion hook installed by SoundPlayer.playFileRange; when the chosen byte range ends it calls
 * the callback's onFinished, or nothing if that callback is null.
 */
package com.alrelor.android.app.listen.audio;

import android.media.MediaPlayer;

final class RangeCompletionListener
implements MediaPlayer.OnCompletionListener
{

  RangeCompletionListener( SoundPlayer player , PlaybackCallback2 callback)
{
    this.owner = player;
    this.callback = callback;
}		
  
  public final void onCompletion(MediaPlayer player)
  {
    if(callback != null)
    {
      callback.onFinished();
    }
  }
  
  final SoundPlayer owner;
  private final PlaybackCallback2 callback;

}
