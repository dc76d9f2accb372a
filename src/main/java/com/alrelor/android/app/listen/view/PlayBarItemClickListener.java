package com.alrelor.android.app.listen.view;

import android.view.View;
import android.widget.AdapterView;

final class PlayBarItemClickListener
  implements AdapterView.OnItemClickListener
{
  final PlayBarView bar;
  
  PlayBarItemClickListener(PlayBarView bar)
  {
	  this.bar = bar;
  }
  
  public final void onItemClick(AdapterView paramAdapterView, View paramView, int position, long paramLong)
  {
    // Positions follow the icons: previous, play/pause, next, and the favourite toggle, which
    // passes whether the item is a favourite now.
    switch (position)
    {
    default: 
      break;
    case 0: 
      if (bar.callback != null) {
        bar.callback.onPrevious();
      }
      break;
    case 1: 
      if (bar.callback != null) {
        bar.callback.onPlayPause();
      }
      break;
    case 2: 
      if (bar.callback != null) {
        bar.callback.onNext();
      }
      break;
    case 3: 
      if (bar.callback != null) {
    	  bar.callback.onFavoriteClicked(bar.favorite);
      }
      break;
    }
  }
}
