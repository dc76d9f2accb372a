package com.alrelor.android.app.listen.view;

import android.view.View;

/**
 * A click on the back-to-player image opens the player screen if a callback is set.
 */
final class PlayBarClickListener
  implements View.OnClickListener
{
  final PlayBarView bar;
  PlayBarClickListener(PlayBarView bar) {
	  this.bar = bar;
  }
  
  public final void onClick(View paramView)
  {
    if (bar.callback != null) {
      bar.callback.onOpenPlayer();
    }
  }
}
