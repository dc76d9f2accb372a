/*
 * Runnable that only posts empty message 4101 to the activity's messageHandler2, so the triggered
 * work runs on that handler's looper, not on the caller's thread.
 */
package com.alrelor.android.app.listen.activity;

/**
 * 刷新按钮任务
 */
final class ControlRefreshRunnable implements Runnable {
    final SoundActivity activity;

    ControlRefreshRunnable(SoundActivity soundActivity) {
        activity = soundActivity;
    }

    @Override
    public final void run() {
        activity.messageHandler2.sendEmptyMessage(4101);
    }
}
