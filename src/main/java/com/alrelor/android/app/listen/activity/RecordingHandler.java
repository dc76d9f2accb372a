/*
 * Applies RecordingActivity's UI changes by message code; callbacks such as RecordCallbackImpl
 * post here rather than touch views. 4097 shows a toast, 4098 draws a waveform frame, 4099 and
 * 4100 change the close icon and disable or enable the side buttons around recording, and 4101 and
 * 4102 disable or enable the close icon and side buttons around playback.
 */
package com.alrelor.android.app.listen.activity;

import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import com.alrelor.android.app.listen.qqssxhy.R;

/**
 * 处理消息
 */
final class RecordingHandler extends Handler
{
    final RecordingActivity activity;
    
    public RecordingHandler(RecordingActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public final void handleMessage(android.os.Message message)
    {
        switch(message.what)
        {
        case 4097: 
            Bundle bundle = message.getData();
            if(bundle != null && bundle.getString("MSG") != null)
                Toast.makeText(activity, bundle.getString("MSG"), Toast.LENGTH_SHORT).show();
            break;

        case 4098: 
            Bundle bundle1 = message.getData();
            if(bundle1 != null && bundle1.getIntArray("RecordData") != null)
            {
                // getInt gives 0 when DataType is absent, as in the all-zero frames sent on stop;
                // recording frames carry 1 and playback frames 2.
                int dataType = bundle1.getInt("DataType");
                activity.waveformView.setWaveform(bundle1.getIntArray("RecordData"), dataType);
            }
            break;

        case 4099: 
            // Only the image changes here; closeIcon stays enabled, unlike with 4101.
            activity.closeIcon.setImageResource(R.drawable.selector_record_ing);
            activity.leftButton.setEnabled(false);
            activity.rightButton.setEnabled(false);
            break;

        case 4100: 
            activity.closeIcon.setImageResource(R.drawable.selector_record_def);
            activity.leftButton.setEnabled(true);
            activity.rightButton.setEnabled(true);
            break;

        case 4101: 
            activity.closeIcon.setEnabled(false);
            activity.leftButton.setEnabled(false);
            activity.rightButton.setEnabled(false);
            break;

        case 4102: 
            activity.closeIcon.setEnabled(true);
            activity.leftButton.setEnabled(true);
            activity.rightButton.setEnabled(true);
            break;
        }
    }
}
