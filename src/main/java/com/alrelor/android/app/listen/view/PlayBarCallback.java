package com.alrelor.android.app.listen.view;

/**
 * Actions raised by PlayBarView controls.
 */
public abstract interface PlayBarCallback
{
  public abstract void onPlay();
  
  public abstract void onRepeatChanged(boolean paramBoolean);

public abstract void onPause();
  
  public abstract void onStop();
  
  public abstract void onNext();
}
