/*
 * Back-button handler for FullListenActivity that starts MainActivity, finishes the current
 * activity and swaps in the left-in and right-out animations.
 */
package com.alrelor.android.app.listen.activity;

import android.content.Intent;
import android.view.View;

import com.alrelor.android.app.listen.qqssxhy.R;

final class FullListenBackClickListener
    implements android.view.View.OnClickListener
{
	final FullListenActivity activity;

	FullListenBackClickListener(FullListenActivity activity)
    {
		this.activity = activity;
    }
    
    @Override
    public final void onClick(View view)
    {
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
        activity.finish();
        // overridePendingTransition must come right after startActivity and finish to replace the
        // default transition for this switch.
        activity.overridePendingTransition(R.anim.anim_left_in, R.anim.anim_right_out);
    }
    
}
