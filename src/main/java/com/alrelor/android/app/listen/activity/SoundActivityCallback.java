/*
 * Adapts SoundActivity to the RefreshCallback interface, so each refresh request reruns the
 * activity's playback-state refresh.
 */
package com.alrelor.android.app.listen.activity;

final class SoundActivityCallback
    implements RefreshCallback {

    /**
     * Delegates to the activity's refresh.
     */
    @Override
    public final void refresh()
    {
    	activity.refreshPlaybackState();
    }

    SoundActivityCallback(SoundActivity soundactivity)
    {
        super();
    	this.activity = soundactivity;
    }

	final SoundActivity activity;
}
