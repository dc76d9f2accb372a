/*
 * Completion hook used by SoundPlayer.playBytes; its callback is fixed to null in the constructor,
 * so completion is reported to no one.
 */
package com.alrelor.android.app.listen.audio;

import android.media.MediaPlayer;

final class SimpleCompletionListener
implements MediaPlayer.OnCompletionListener
{

SimpleCompletionListener( SoundPlayer player )
{
    this.owner = player;
    this.callback = null;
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
