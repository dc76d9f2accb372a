package com.alrelor.android.app.listen.activity;

/**
 * Posted after a word lookup result: hides the word panel (4121).
 */
final class HideTopBarRunnable
        implements Runnable
{
    final StepListenActivity activity;

    HideTopBarRunnable(StepListenActivity client)
    {
        this.activity = client;
    }

    @Override
    public final void run()
    {
        // Goes through uiHandler so the hide runs on that handler's thread, not on the poster's.
        this.activity.uiHandler.sendEmptyMessage(4121);
    }
}
