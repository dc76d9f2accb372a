/*
 * Click handler that switches from the step screen to FullListenActivity with a left-in, right-out
 * slide.
 */
package com.alrelor.android.app.listen.activity;

import android.content.Intent;
import android.view.View;

import com.alrelor.android.app.listen.qqssxhy.R;

final class StepToFullClickListener implements View.OnClickListener {
    final StepListenActivity activity;

    StepToFullClickListener(StepListenActivity stepListenActivity) {
        this.activity = stepListenActivity;
    }

    @Override
    public final void onClick(View view) {
        Intent full = new Intent(activity, FullListenActivity.class);
        activity.startActivity(full);
        // The step screen is finished and leaves the back stack. The transition override comes
        // after both startActivity and finish.
        activity.finish();
        activity.overridePendingTransition(R.anim.anim_left_in, R.anim.anim_right_out);
    }
}
