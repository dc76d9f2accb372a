/*
 * Used by SoundPlayer.playBytes to start the owner's current mediaPlayer once prepared; its
 * callback is fixed at null, so no onReady is sent.
 */
package com.alrelor.android.app.listen.audio;

import android.media.MediaPlayer;

final class SimplePreparedListener
implements MediaPlayer.OnPreparedListener
{

SimplePreparedListener( SoundPlayer player )
{
    this.owner = player;
    this.callback = null;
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
