/*
 * Click handler that only calls save on the activity's recordWaveManager and makes no call to the
 * listen service.
 */
package com.alrelor.android.app.listen.activity;

import android.view.View;

final class PauseClickListener
        implements View.OnClickListener
{
    final FullListenActivity activity;

    PauseClickListener(FullListenActivity client)
    {
        this.activity = client;
    }

    @Override
    public final void onClick(View v)
    {
        activity.recordWaveManager.save();
    }
}
