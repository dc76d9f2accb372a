/*
 * Connects the play-bar buttons to the listening service. Each service call is skipped while
 * listenService is null, and a RemoteException is swallowed, so a button does nothing when the
 * service is unbound or the call fails. The favourite button is handled locally instead.
 */
package com.alrelor.android.app.listen.activity;

import android.os.RemoteException;
import android.widget.BaseAdapter;

import com.alrelor.android.app.listen.view.PlayBarCallback;

final class MainPlayBarListener
  implements PlayBarCallback
{

	MainPlayBarListener(LocalListenActivity localListenActivity)
    {
        activity = localListenActivity;
    }

    @Override
    public final void onPrevious()
    {
        if(activity.listenService != null)
            try
            {
                activity.listenService.playPreviousLesson();
            }
            catch(RemoteException remoteexception) { }
    }

    @Override
    public final void onPlayPause()
    {
        if(activity.listenService != null)
            try
            {
                // Play/pause toggles only when isPlayerLoaded reports true; before anything is
                // loaded, a press does nothing.
                if(activity.listenService.isPlayerLoaded())
                    activity.listenService.togglePlayPause();
            }
            catch(RemoteException remoteexception) { }
    }

    @Override
    public final void onNext()
    {
        if(activity.listenService != null)
            try
            {
                activity.listenService.playNextLesson();
            }
            catch(RemoteException remoteexception) { }
    }

    @Override
    public final void onOpenPlayer()
    {
        if(activity.listenService != null)
            try
            {
                activity.listenService.openPlayerScreen();
            }
            catch(RemoteException remoteexception) { }
    }

    @Override
    public final void onFavoriteClicked(boolean favorite)
    {
        // The record is updated first, and only then are the play bar refreshed and the list
        // redrawn, so both redraws read the new favourite state.
        activity.updateRecord(favorite);
        activity.refreshHandler.sendEmptyMessage(LocalListenActivity.MSG_REFRESH_PLAY_BAR);
        ((BaseAdapter)activity.secondListView.getAdapter()).notifyDataSetChanged();
    }

    final LocalListenActivity activity;
}
