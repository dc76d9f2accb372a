/*
 * Click handler for SoundActivity that pauses the bound listening service and then plays the
 * recorder's take against its reference.
 */
package com.alrelor.android.app.listen.activity;

import android.os.RemoteException;
import android.view.View;

 final class SoundStopClickListener
    implements View.OnClickListener
{
	 final SoundActivity activity;
	 SoundStopClickListener(SoundActivity activity)
	 {
		 super();
		 this.activity = activity;
	 }
	@Override
	public final void onClick(View view) {
		// The take is replayed even if the service call fails.
		try {
            // listenService is used without a null check, and only RemoteException is caught, so
            // the service must be bound before this click.
            activity.listenService.pause();
        }
        catch(RemoteException remoteexception)
        {
            remoteexception.printStackTrace();
        }
        activity.recorder.playWithReference();
	}
	 
    
}
