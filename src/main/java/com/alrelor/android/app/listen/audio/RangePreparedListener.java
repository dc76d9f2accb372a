/*
 * Installed by SoundPlayer.playFileRange: after the range is prepared it starts the owner's
 * current mediaPlayer, then calls onReady on the callback when one was given.
 */
package com.alrelor.android.app.listen.audio;

import android.media.MediaPlayer;

final class RangePreparedListener
implements MediaPlayer.OnPreparedListener
{

	RangePreparedListener( SoundPlayer player , PlaybackCallback2 callback)
{
    this.owner = player;
    this.callback = callback;
}		
      
  public final void onPrepared(MediaPlayer player)
  {
	owner.mediaPlayer.start();
    if(callback != null)
    {
      callback.onReady();
    }
  }
  
  final SoundPlayer owner;
  private final PlaybackCallback2 callback;

}
