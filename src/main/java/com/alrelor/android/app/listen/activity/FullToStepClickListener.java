/*
 * Click handler that opens StepListenActivity from FullListenActivity with a right-in, left-out
 * slide.
 */
package com.alrelor.android.app.listen.activity;

import android.content.Intent;
import android.view.View;

import com.alrelor.android.app.listen.qqssxhy.R;

final class FullToStepClickListener implements View.OnClickListener {
    final FullListenActivity activity;

    FullToStepClickListener(FullListenActivity fullListenActivity) {
        this.activity = fullListenActivity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(activity, StepListenActivity.class);
        activity.startActivity(intent);
        // Placed after startActivity so it replaces the default transition; the full screen is not
        // finished, so it stays on the back stack beneath the step screen.
        activity.overridePendingTransition(R.anim.anim_right_in, R.anim.anim_left_out);
    }
}
