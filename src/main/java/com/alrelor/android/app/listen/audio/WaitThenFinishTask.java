/*
 * Polls AudioPlayer.playing every 10 ms until the running PcmWriterTask clears it, then calls
 * startPlayback, so new playback waits for the old.
 */
package com.alrelor.android.app.listen.audio;

final class WaitThenFinishTask
  implements Runnable
{

	WaitThenFinishTask( AudioPlayer player )
{
    this.player = player;
}

  public final void run()
  {
    // 等待当前播放结束
    while (this.player.playing)
    {
      try
      {
        Thread.sleep(10L);
      }
      catch (Exception e)
      {
    	e.printStackTrace();
      }
    }
    this.player.startPlayback();
  }

  final AudioPlayer player;

}
