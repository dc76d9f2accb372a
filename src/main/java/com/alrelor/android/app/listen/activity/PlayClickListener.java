/*
 * Click handler that pauses the listen service and then calls play on the activity's
 * recordWaveManager. A RemoteException from pause is printed, and play still runs.
 */
package com.alrelor.android.app.listen.activity;

import android.os.RemoteException;
import android.view.View;

final class PlayClickListener
        implements View.OnClickListener
{
    final FullListenActivity activity;

    PlayClickListener(FullListenActivity client)
    {
        this.activity = client;
    }

    @Override
    public final void onClick(View v)
    {
        try
        {
            activity.listenService.pause();
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
        }
        activity.recordWaveManager.play();
    }
}
