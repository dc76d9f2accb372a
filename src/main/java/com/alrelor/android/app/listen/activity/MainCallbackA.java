package com.alrelor.android.app.listen.activity;

import android.widget.BaseAdapter;

/**
 * Refresh callback that sends message 3 first, then re-reads current path and open type from the service
 * and redraws the second list.
 */
final class MainCallbackA
  implements RefreshCallback
{

    MainCallbackA(LocalListenActivity localListenActivity)
    {
        activity = localListenActivity;
    }

    @Override
    public final void refresh()
    {
    	activity.refreshHandler.sendEmptyMessage(LocalListenActivity.MSG_REFRESH_PLAY_BAR);
        // Remote failures are ignored, so the list keeps its previous state.
        try
        {
            if(activity.listenService != null)
            {
                activity.currentPath = activity.listenService.getCurrentPath();
                activity.openType = activity.listenService.getOpenType();
                ((BaseAdapter)activity.secondListView.getAdapter()).notifyDataSetChanged();
            }
        }
        catch(Exception exception) { }
    }

    final LocalListenActivity activity;
}
