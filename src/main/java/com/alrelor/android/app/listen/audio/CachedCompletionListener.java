/*
 * Completion hook that CachedSoundPlayer attaches to every MediaPlayer it creates, holding a
 * reference back to that player.
 */
package com.alrelor.android.app.listen.audio;

import android.media.MediaPlayer;

final class CachedCompletionListener
implements MediaPlayer.OnCompletionListener
{

CachedCompletionListener( CachedSoundPlayer player )
{
    this.owner = player;
}		
  
  public final void onCompletion(MediaPlayer player)
  {
  }
  
  final CachedSoundPlayer owner;

}
