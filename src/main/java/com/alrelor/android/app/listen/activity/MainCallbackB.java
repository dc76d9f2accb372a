/*
 * Reacts to update broadcasts. When UpdateType equals ListenServices.BROADCAST_FILE_CHANGED, it
 * re-reads the current path and open type from the service and redraws the second list. The
 * play-bar refresh message is sent for every intent.
 */
package com.alrelor.android.app.listen.activity;

import android.content.Intent;
import android.widget.BaseAdapter;

final class MainCallbackB
  implements IntentConsumer
{

	MainCallbackB(LocalListenActivity localListenActivity)
    {
        activity = localListenActivity;
    }

    @Override
    public final void handleIntent(Intent intent)
    {
        // A missing UpdateType extra reads as 0. Any exception from the service is swallowed,
        // which leaves the old path and open type in place.
        if(intent.getIntExtra("UpdateType", 0) == ListenServices.BROADCAST_FILE_CHANGED)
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
        activity.refreshHandler.sendEmptyMessage(LocalListenActivity.MSG_REFRESH_PLAY_BAR);
    }

    final LocalListenActivity activity;
}
