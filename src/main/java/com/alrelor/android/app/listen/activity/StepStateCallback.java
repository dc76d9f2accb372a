/*
 * When dismissed, calls MyActivity.showSettingsPopup and does nothing else.
 */
package com.alrelor.android.app.listen.activity;

/**
 * 关闭设置界面的回调接口
 */
final class StepStateCallback implements DismissCallback {
    final MyActivity activity;

    StepStateCallback(MyActivity activity1) {
        activity = activity1;
    }

    @Override
    public final void dismiss() {
        activity.showSettingsPopup();
    }
}
