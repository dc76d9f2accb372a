package com.alrelor.android.app.listen.activity;

final class SoundActivityCallback
    implements RefreshCallback {

    /**
     * Delegates to the activity's static refresh.
     */
    @Override
    public final void refresh()
    {
    	SoundActivity.refreshPlaybackState(activity);
    }

    SoundActivityCallback(SoundActivity soundactivity)
    {
        super();
    	this.activity = soundactivity;
    }

	final SoundActivity activity;
}
