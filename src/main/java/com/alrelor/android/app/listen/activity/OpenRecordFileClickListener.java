/*
 * Click handler on the recording screen that opens RecordFileActivity on top of it; the current
 * activity is not finished, so it stays in the back stack.
 */
package com.alrelor.android.app.listen.activity;

import android.content.Intent;
import android.view.View;

 final class OpenRecordFileClickListener
    implements android.view.View.OnClickListener
{
	final RecordingActivity activity;

    OpenRecordFileClickListener(RecordingActivity activity)
    {
		super();
    	this.activity = activity;
    }

    @Override
	public final void onClick(View view) {
        Intent intent = new Intent(activity, RecordFileActivity.class);
        activity.startActivity(intent);
	}
}
