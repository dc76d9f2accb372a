/*
 * Click handler that returns the recording screen to its prompt state: the time view shows fixed
 * text, both side buttons are disabled and the waveform view takes no space in the layout.
 */
package com.alrelor.android.app.listen.activity;

import android.view.View;

 final class RecordHintClickListener
    implements android.view.View.OnClickListener
{	
	final RecordingActivity activity;

    RecordHintClickListener(RecordingActivity activity)
    {
		super();
    	this.activity = activity;
    }
    @Override
	public final void onClick(View view) {
        activity.timeView.setText("\u70B9\u51FB\u4E0B\u8FB9\u6309\u94AE\u5F00\u59CB\u5F55\u97F3!");
        activity.timeView.setVisibility(View.VISIBLE);
        activity.leftButton.setEnabled(false);
        activity.rightButton.setEnabled(false);
        activity.waveformView.setVisibility(View.GONE);
	}
}
