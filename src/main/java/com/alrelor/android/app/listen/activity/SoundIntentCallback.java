package com.alrelor.android.app.listen.activity;

import android.content.Intent;

final class SoundIntentCallback
    implements IntentConsumer
{
    @Override
    public final void handleIntent(Intent intent)
    {
        // Acts only on UpdateType 16385 with a bound service; a volume of 20483 refreshes,
        // anything else finishes the activity.
        if(intent != null && activity.listenService != null && intent.getIntExtra("UpdateType", 0) == ListenServices.BROADCAST_FILE_CHANGED)
            try
            {
                if(activity.listenService.getPlayType() == 20483)
                {
                	activity.refreshPlaybackState();
                    return;
                }
                activity.finish();
                activity.listenService.openPlayerScreen();
            }
            catch(Exception exception) { }
    }

    SoundIntentCallback(SoundActivity soundactivity)
    {
        super();
    	this.activity = soundactivity;
    }

	final SoundActivity activity;
    
}
