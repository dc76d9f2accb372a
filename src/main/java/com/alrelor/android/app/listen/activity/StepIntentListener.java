/*
 * Handles update broadcasts for the step screen and acts only when the update type is
 * BROADCAST_FILE_CHANGED.
 */
package com.alrelor.android.app.listen.activity;

import android.content.Intent;

/**
 * 更新通知回调
 */
final class StepIntentListener implements IntentConsumer {
    final StepListenActivity activity;

    StepIntentListener(StepListenActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleIntent(Intent intent) {
        // A missing extra reads as 0 and is ignored like any other type.
        final int msgType = intent.getIntExtra("UpdateType", 0);

        try {
            if (msgType == ListenServices.BROADCAST_FILE_CHANGED) {
                // Unless the play type is DZD or LRC, the activity finishes and then calls
                // openPlayerScreen; failures are ignored.
                if (activity.listenService.getPlayType() != ListenServices.PLAY_TYPE_DZD && activity.listenService.getPlayType() != ListenServices.PLAY_TYPE_LRC) {
                    activity.finish();
                    activity.listenService.openPlayerScreen();
                } else {
                    // For DZD and LRC play types the step screen stays open and redraws its state.
                    activity.refreshStatus();
                }
            }
        } catch (Exception ex) {
        }
    }
}
