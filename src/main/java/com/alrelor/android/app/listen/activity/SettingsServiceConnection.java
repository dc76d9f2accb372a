/*
 * Service connection for SettingsActivity: when the bind completes, it wraps the binder as the
 * listening service interface, stores it on the activity and logs the result.
 */
package com.alrelor.android.app.listen.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.alrelor.android.app.listen.audio3.Logger;

final class SettingsServiceConnection
    implements ServiceConnection {

    @Override
    public final void onServiceConnected(ComponentName componentname, IBinder ibinder)
    {
        try
        {
            // Any exception from wrapping is printed, and listenService keeps its previous value.
            activity.listenService = ListenServiceStub.asInterface(ibinder);
            Logger.debug((new StringBuilder(" \u7ED1\u5B9A\u7ED3\u679C aidlListenService:")).append(activity.listenService).toString());
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
    }

    /**
     * A disconnect leaves activity.listenService unchanged.
     */
    @Override
    public final void onServiceDisconnected(ComponentName componentname)
    {
    }

    SettingsServiceConnection(SettingsActivity settingsactivity)
    {
        super();
    	this.activity = settingsactivity;
    }

	final SettingsActivity activity;
}
