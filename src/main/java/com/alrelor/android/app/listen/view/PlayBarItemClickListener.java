package com.alrelor.android.app.listen.view;

import android.view.View;
import android.widget.AdapterView;

final class PlayBarItemClickListener
  implements AdapterView.OnItemClickListener
{
  final PlayBarView bar;
  
  PlayBarItemClickListener(PlayBarView paramPlayBarView)
  {
	  bar = paramPlayBarView;
  }
  
  public final void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    // Positions map to play, pause, stop, and repeat toggle, with repeat passing the bar's
    // focusedMode.
    switch (paramInt)
    {
    default: 
      break;
    case 0: 
      if (bar.callback != null) {
        bar.callback.onPlay();
      }
      break;
    case 1: 
      if (bar.callback != null) {
        bar.callback.onPause();
      }
      break;
    case 2: 
      if (bar.callback != null) {
        bar.callback.onStop();
      }
      break;
    case 3: 
      if (bar.callback != null) {
    	  bar.callback.onRepeatChanged(bar.focusedMode);
      }
      break;
    }
  }
}
