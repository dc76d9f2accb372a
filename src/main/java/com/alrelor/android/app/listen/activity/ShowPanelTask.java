/*
 * Runnable that posts message 4115, which PlayerHandler handles by calling the activity's
 * startRecord.
 */
package com.alrelor.android.app.listen.activity;

final class ShowPanelTask
        implements Runnable
{
    final FullListenActivity activity;

    ShowPanelTask(FullListenActivity client)
    {
        this.activity = client;
    }

    @Override
    public final void run()
    {
        this.activity.handler.sendEmptyMessage(4115);
    }
}
