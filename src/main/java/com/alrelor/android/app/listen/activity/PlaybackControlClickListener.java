package com.alrelor.android.app.listen.activity;

import android.view.View;

/**
 * Button 1: saves the recording.
 */
final class PlaybackControlClickListener
        implements View.OnClickListener
{
    final StepListenActivity activity;

    PlaybackControlClickListener(StepListenActivity client)
    {
        this.activity = client;
    }

    @Override
    public final void onClick(View v)
    {
        // Saving is left entirely to the recorder. This listener keeps no state of its own.
        activity.waveformRecorder.save();
    }
}
