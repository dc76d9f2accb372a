package com.alrelor.android.app.listen.activity;

import android.content.Intent;
import android.view.View;

import com.alrelor.android.app.listen.qqssxhy.R;

/**
 * Back button that has two outcomes, depending on whether the local list is shown.
 */
final class BackClickListener
  implements android.view.View.OnClickListener
{
	BackClickListener(LocalListenActivity localListenActivity)
    {
        activity = localListenActivity;
    }

    @Override
    public final void onClick(View view)
    {
        // While the local list is hidden, the button calls showCourseList instead of
        // leaving. Otherwise it opens MainActivity with a slide transition.
        if(activity.localListView.getVisibility() == View.GONE)
            activity.showCourseList();
        else
        {
            Intent intent = new Intent(activity, MainActivity.class);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.anim_left_in, R.anim.anim_right_out);
        }
    }

    final LocalListenActivity activity;
}
