package com.alrelor.android.app.listen.activity;

import android.os.RemoteException;
import android.widget.BaseAdapter;

import com.alrelor.android.app.listen.view.PlayBarCallback;

/**
 * Play bar callbacks that forward to the bound service.
 */
final class MainPlayBarListener
  implements PlayBarCallback
{

	MainPlayBarListener(LocalListenActivity localListenActivity)
    {
        activity = localListenActivity;
    }

    @Override
    public final void onPlay()
    {
        // The service may not be bound yet; with no service the press does nothing.
        if(activity.listenService != null)
            try
            {
                activity.listenService.isMuted();
            }
            catch(RemoteException remoteexception) { }
    }

    @Override
    public final void onPause()
    {
        if(activity.listenService != null)
            try
            {
                if(activity.listenService.isPlaying())
                    activity.listenService.isSeekable();
            }
            catch(RemoteException remoteexception) { }
    }

    @Override
    public final void onStop()
    {
        if(activity.listenService != null)
            try
            {
                activity.listenService.isShuffled();
            }
            catch(RemoteException remoteexception) { }
    }

    @Override
    public final void onNext()
    {
        if(activity.listenService != null)
            try
            {
                activity.listenService.isRepeating();
            }
            catch(RemoteException remoteexception) { }
    }

    /**
     * Stores the new repeat state before the refresh message and list redraw, so both read the
     * updated value.
     */
    @Override
    public final void onRepeatChanged(boolean isRepeat)
    {
        activity.updateRecord(isRepeat);
        activity.refreshHandler.sendEmptyMessage(LocalListenActivity.MSG_REFRESH_PLAY_BAR);
        ((BaseAdapter)activity.secondListView.getAdapter()).notifyDataSetChanged();
    }

    final LocalListenActivity activity;
}
