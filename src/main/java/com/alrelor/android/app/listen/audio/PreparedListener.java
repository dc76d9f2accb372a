/*
 * Installed by SoundPlayer.playFile: once preparation completes it starts the owner's current
 * mediaPlayer, then reports onReady to the callback if one was given.
 */
package com.alrelor.android.app.listen.audio;

import android.media.MediaPlayer;

final class PreparedListener
implements MediaPlayer.OnPreparedListener
{

PreparedListener( SoundPlayer player , PlaybackCallback2 callback)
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
