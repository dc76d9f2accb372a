package com.alrelor.android.app.listen.activity;

/**
 * Posted 400 ms after the record button goes down: starts recording (4115).
 */
final class ShowNoteRunnable
        implements Runnable
{
    final StepListenActivity activity;

    ShowNoteRunnable(StepListenActivity client)
    {
        this.activity = client;
    }

    @Override
    public final void run()
    {
        // Runs on the handler's thread. removeCallbacks drops it if the button is released first.
        this.activity.uiHandler.sendEmptyMessage(4115);
    }
}
