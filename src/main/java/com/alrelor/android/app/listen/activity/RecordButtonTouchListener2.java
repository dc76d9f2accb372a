package com.alrelor.android.app.listen.activity;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.alrelor.android.app.listen.qqssxhy.R;

final class RecordButtonTouchListener2
        implements View.OnTouchListener
{
    final StepListenActivity activity;

    RecordButtonTouchListener2(StepListenActivity client)
    {
        this.activity = client;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event)
    {
        switch (event.getAction())
        {
            default:
                break;
            case MotionEvent.ACTION_DOWN:
                // A press while already recording stops the recording at once (4116).
                if (activity.waveformRecorder.isRecording())
                {
                    v.setBackgroundResource(R.drawable.selector_record_button_bg);
                    activity.uiHandler.sendEmptyMessage(4116);
                }
                else
                {
                    // Otherwise recording starts only if the finger stays down for 400 ms. Red
                    // marks the press.
                    v.setBackgroundColor(Color.RED);
                    activity.recordPressTime = System.currentTimeMillis();
                    activity.uiHandler.postDelayed(activity.startRecordTask, 400);
                }
                break;
            case MotionEvent.ACTION_UP:
                v.setBackgroundResource(R.drawable.selector_record_button_bg);
                // A release within 400 ms shows the hold-to-record hint. Either way the pending
                // start is cancelled and 4116 is sent.
                if (System.currentTimeMillis() - activity.recordPressTime < 400)
                {
                    Toast.makeText(activity, "长按录音,放手结束录音!", Toast.LENGTH_SHORT).show();
                }
                activity.uiHandler.removeCallbacks(activity.startRecordTask);
                activity.uiHandler.sendEmptyMessage(4116);
                break;
        }
        // Returning true consumes ACTION_DOWN, so this listener still receives the matching
        // ACTION_UP.
        return true;
    }
}
