/*
 * Press-and-hold record button for SoundActivity: pressing turns the button red and schedules
 * startRecordTask after 400 ms, and releasing cancels the task if it has not run and sends 4102 to
 * messageHandler2. If the recorder is already recording on press, the press itself sends 4102.
 */
package com.alrelor.android.app.listen.activity;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.alrelor.android.app.listen.qqssxhy.R;

/**
 * 录音按钮事件
 */
final class RecordButtonTouchListener
    implements View.OnTouchListener {

    @Override
    public final boolean onTouch(View view, MotionEvent motionevent)
    {
        switch(motionevent.getAction())
        {
        case MotionEvent.ACTION_DOWN: 
            if(activity.recorder.isRecording())
            {
                view.setBackgroundResource(R.drawable.selector_record_button_bg);
                activity.messageHandler2.sendEmptyMessage(4102);
            } else
            {
                view.setBackgroundColor(Color.RED);
                // ACTION_UP compares against this time; e.g. a release 250 ms after the press
                // gives 250 < 400, so the hint toast shows and the task is removed before it runs.
                activity.lastRecordTime = System.currentTimeMillis();
                activity.messageHandler2.postDelayed(activity.startRecordTask, 400L);
            }
            break;

        case MotionEvent.ACTION_UP: 
            view.setBackgroundResource(R.drawable.selector_record_button_bg);
            if(System.currentTimeMillis() - activity.lastRecordTime < 400L)
                Toast.makeText(activity, "\u957F\u6309\u5F55\u97F3,\u653E\u624B\u7ED3\u675F\u5F55\u97F3!", Toast.LENGTH_SHORT).show();
            // Removing a callback that has already run does nothing.
            activity.messageHandler2.removeCallbacks(activity.startRecordTask);
            activity.messageHandler2.sendEmptyMessage(4102);
            break;
        }
        // Consuming ACTION_DOWN is what lets this listener receive the matching ACTION_UP.
        return true;
    }

    RecordButtonTouchListener(SoundActivity activity)
    {
        super();
    	this.activity = activity;
    }

	final SoundActivity activity;
}
