/*
 * Forwards MediaPlayer completion to the PlaybackCallback2 given by SoundPlayer.playFile, doing
 * nothing when that callback is null.
 */
package com.alrelor.android.app.listen.audio;

import android.media.MediaPlayer;

final class CompletionListener
implements MediaPlayer.OnCompletionListener
{

CompletionListener( SoundPlayer player , PlaybackCallback2 callback)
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
