/*
 * Click handler that takes the user from the record-file screen back to MainActivity, sliding it
 * in from the left to show a backward move.
 */
package com.alrelor.android.app.listen.activity;

import android.content.Intent;
import android.view.View;

import com.alrelor.android.app.listen.qqssxhy.R;

final class BackToMainClickListener implements View.OnClickListener {
    final RecordFileActivity activity;

    BackToMainClickListener(RecordFileActivity activity) {
        this.activity = activity;
    }

    /**
     * 回到主页
     */
    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.anim_left_in, R.anim.anim_right_out);
    }
}
