/*
 * Long-click listener that does nothing and returns false, so the long click is not consumed and
 * normal handling of the event goes on.
 */
package com.alrelor.android.app.listen.activity;

import android.view.View;

/**
 * 逐句页长按监听器
 */
final class StepLongClickListener implements View.OnLongClickListener {
    final StepListenActivity activity;

    StepLongClickListener(StepListenActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View view) {
        return false;
    }
}
