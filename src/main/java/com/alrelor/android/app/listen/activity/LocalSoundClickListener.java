package com.alrelor.android.app.listen.activity;

import android.view.View;

/**
 * Click handler that forwards every click to the activity's startScan.
 */
final class LocalSoundClickListener implements android.view.View.OnClickListener {
    final LocalSoundActivity activity;

    LocalSoundClickListener(LocalSoundActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.startScan();
    }
}
