/*
 * Actions a play bar reports: track navigation, play or pause, opening the player, and the
 * favourite toggle carrying the item's current state.
 */
package com.alrelor.android.app.listen.view;

public abstract interface PlayBarCallback
{
  public abstract void onPrevious();
  
  public abstract void onFavoriteClicked(boolean favorite);

public abstract void onPlayPause();
  
  public abstract void onNext();
  
  public abstract void onOpenPlayer();
}
