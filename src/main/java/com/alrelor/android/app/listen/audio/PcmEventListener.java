/*
 * Lifecycle callbacks PcmWriterTask fires: onStarted before streaming PCM, onFinished after.
 */
package com.alrelor.android.app.listen.audio;

public abstract interface PcmEventListener 
{
  public abstract void onStarted();

  public abstract void onFinished();

  public abstract void onStopped();

}
