/*
 * Fills RecordFileActivity's list from its recordFiles entries, each a KeyValuePair whose type
 * picks the row. Type 0 is a header that shows the key; any other type holds a LessonRecordFile,
 * shown as a sentence number and a recording time. Recording rows get RecordItemClickListener for
 * taps and RecordItemLongClickListener, which offers deletion.
 */
package com.alrelor.android.app.listen.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alrelor.android.app.listen.audio2.LessonRecordFile;
import com.alrelor.android.app.listen.audio3.StorageUtils;
import com.alrelor.android.app.listen.bean.KeyValuePair;
import com.alrelor.android.app.listen.qqssxhy.R;

final class RecordFileAdapter extends BaseAdapter {
    final RecordFileActivity activity;

    /**
     * 界面适配器的构造方法
     */
    RecordFileAdapter(RecordFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int getCount() {
        // A null list shows as an empty list instead of failing.
        if (activity.recordFiles != null) {
            return activity.recordFiles.size();
        }
        return 0;
    }

    @Override
    public final Object getItem(int position) {
        return position;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        KeyValuePair pair = (KeyValuePair) activity.recordFiles.get(position);

        View convertView;
        // Rows are inflated fresh on every call, and the passed view is not reused.
        if (pair.getType() == 0) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_list_record_file_type, null);
            TextView text = (TextView) convertView.findViewById(R.id.textView1);
            text.setText(pair.getKey());
        } else {
            LessonRecordFile record = (LessonRecordFile) pair.getValue();
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_list_record_file, null);
            TextView text = (TextView) convertView.findViewById(R.id.textView1);
            // lineIndex is zero-based, so a record with lineIndex 0 shows as "句子:1".
            text.setText("句子:" + (record.getLineIndex() + 1) + "  录制时间:" + StorageUtils.formatDate(record.getCreateTime(), "yyyy-MM-dd HH:mm"));

            convertView.setOnClickListener(new RecordItemClickListener(this, record));
            convertView.setOnLongClickListener(new RecordItemLongClickListener(this, record));
        }
        return convertView;
    }

    @Override
    public final boolean isEnabled(int position) {
        KeyValuePair pair = (KeyValuePair) activity.recordFiles.get(position);
        // Header rows (type 0) cannot be selected; a null entry counts as enabled.
        if (pair == null || pair.getType() != 0) {
            return true;
        }
        return false;
    }
}
