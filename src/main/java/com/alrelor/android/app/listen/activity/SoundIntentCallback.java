/*
 * Reacts to broadcast intents for SoundActivity by checking the bound listening service's play
 * type after a file change.
 */
package com.alrelor.android.app.listen.activity;

import android.content.Intent;

final class SoundIntentCallback
    implements IntentConsumer
{
    @Override
    public final void handleIntent(Intent intent)
    {
        // Acts only on UpdateType 16385 with a bound service; the MP3 play type refreshes,
        // anything else finishes the activity.
        if(intent != null && activity.listenService != null && intent.getIntExtra("UpdateType", 0) == ListenServices.BROADCAST_FILE_CHANGED)
            try
            {
                if(activity.listenService.getPlayType() == ListenServices.PLAY_TYPE_MP3)
                {
                	activity.refreshPlaybackState();
                    return;
                }
                // The activity starts finishing before the service opens the player screen. If
                // getPlayType throws, nothing happens, and if openPlayerScreen throws, the
                // activity still finishes.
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
