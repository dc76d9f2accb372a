/*
 * Lets SoundPlayer callers learn when playback has been prepared and started, and when it
 * finishes.
 */
package com.alrelor.android.app.listen.audio;

/**
 * 
 * 回调接口
 *
 */
public interface PlaybackCallback2
{
  public abstract void onReady();

  public abstract void onFinished();
}
