/*
 * Runnable that posts message 4121, which PlayerHandler handles by hiding a visible wordLayout
 * with a slide-out animation.
 */
package com.alrelor.android.app.listen.activity;

final class HideTopBarTask
        implements Runnable
{
    final FullListenActivity activity;

    HideTopBarTask(FullListenActivity client)
    {
        this.activity = client;
    }

    @Override
    public final void run()
    {
        this.activity.handler.sendEmptyMessage(4121);
    }
}
