package com.alrelor.android.app.listen.activity;

import android.os.RemoteException;
import android.view.View;

/**
 * Waveform tap: pauses the lesson and replays the original line, then the recording.
 */
final class PlayStopClickListener
        implements View.OnClickListener
{
    final StepListenActivity activity;

    PlayStopClickListener(StepListenActivity client)
    {
        this.activity = client;
    }

    @Override
    public final void onClick(View v)
    {
        try
        {
            // The lesson is paused first, so its audio doesn't play over the replay. A failed
            // pause is only logged, and the replay still runs.
            activity.listenService.pause();
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
        }
        activity.waveformRecorder.playWithReference();
    }
}
