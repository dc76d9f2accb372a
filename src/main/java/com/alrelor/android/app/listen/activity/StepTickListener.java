/*
 * Redraws the step screen's pages by notifying the view pager's adapter each time execute is
 * called.
 */
package com.alrelor.android.app.listen.activity;

/**
 * 刷新页面回调
 */
final class StepTickListener implements ExecuteCallback {
    final StepListenActivity activity;

    StepTickListener(StepListenActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void execute() {
        activity.viewPager.getAdapter().notifyDataSetChanged();
    }
}
