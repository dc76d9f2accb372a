/*
 * Handler that refreshes RecordFileActivity's list after RecordLoadTask sends 4097: a non-empty
 * list is redrawn through its adapter and shown, while a null or empty list is hidden and the
 * empty layout shown. Other codes are ignored.
 */
package com.alrelor.android.app.listen.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.BaseAdapter;

/**
 * 文件列表更新处理
 */
 final class RecordFileHandler extends Handler
{
final RecordFileActivity activity;
	 
    public RecordFileHandler(RecordFileActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message)
    {
        switch(message.what)
        {
        case 4097: 
            // Runs after the loader has filled recordFiles, so this reflects the finished load, or
            // a partial one if it was cancelled.
            if(activity.recordFiles != null && activity.recordFiles.size() > 0)
            {
                ((BaseAdapter)activity.fileList.getAdapter()).notifyDataSetChanged();
                activity.fileList.setVisibility(View.VISIBLE);
                activity.emptyLayout.setVisibility(View.GONE);
            } else
            {
                activity.fileList.setVisibility(View.GONE);
                activity.emptyLayout.setVisibility(View.VISIBLE);
            }
            break;
		default:
			break;
        }
    }
}
