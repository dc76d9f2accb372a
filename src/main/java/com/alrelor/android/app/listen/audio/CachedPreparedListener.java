/*
 * Starts CachedSoundPlayer's current mediaPlayer once the newly set data source has finished
 * preparing.
 */
package com.alrelor.android.app.listen.audio;

import android.media.MediaPlayer;

final class CachedPreparedListener
implements MediaPlayer.OnPreparedListener
{

  CachedPreparedListener(CachedSoundPlayer player)
{
    this.owner = player;
}		
      
  public final void onPrepared(MediaPlayer player)
  {
    owner.mediaPlayer.start();
  }
  
  final CachedSoundPlayer owner;

}
