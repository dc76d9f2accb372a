package com.alrelor.android.app.listen.activity;

import android.os.RemoteException;
import android.view.View;

/**
 * Button 2: pauses the lesson and plays the recording.
 */
final class PlaybackSecondaryClickListener
        implements View.OnClickListener
{
    final StepListenActivity activity;

    PlaybackSecondaryClickListener(StepListenActivity client)
    {
        this.activity = client;
    }

    @Override
    public final void onClick(View v)
    {
        try
        {
            // The lesson is paused first, so only the recording is heard. A failed pause is
            // logged, and playback goes on.
            activity.listenService.pause();
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
        }
        activity.waveformRecorder.play();
    }
}
