/*
 * Adapts RefreshCallback to StepListenActivity.refreshStatus and adds no logic of its own.
 */
package com.alrelor.android.app.listen.activity;

/**
 * 刷新播放状态的回调接口
 */
final class StepListenCallback implements RefreshCallback {
    final StepListenActivity activity;

    StepListenCallback(StepListenActivity activity1) {
        activity = activity1;
    }

    @Override
    public final void refresh() {
        activity.refreshStatus();
    }
}
