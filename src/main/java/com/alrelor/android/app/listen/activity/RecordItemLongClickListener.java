/*
 * Long-press handler on a recording row: it asks for confirmation in a dialog whose yes button
 * runs DeleteRecordConfirmListener and whose no button runs DialogDismissListener.
 */
package com.alrelor.android.app.listen.activity;

import android.app.AlertDialog;
import android.view.View;

import com.alrelor.android.app.listen.audio2.LessonRecordFile;
import com.alrelor.android.app.listen.qqssxhy.R;

final class RecordItemLongClickListener implements View.OnLongClickListener {
    final RecordFileAdapter adapter;
    private final LessonRecordFile lessonRecord;

    RecordItemLongClickListener(RecordFileAdapter adapter, LessonRecordFile lessonRecord) {
        this.adapter = adapter;
        this.lessonRecord = lessonRecord;
    }

    @Override
    public final boolean onLongClick(View v) {
        new AlertDialog.Builder(adapter.activity)
                .setTitle("删除文件")
                .setIcon(R.drawable.resend_normal)
                .setMessage("您确定需要删除该文件吗?")
                .setPositiveButton("是的删除", new DeleteRecordConfirmListener(this, lessonRecord))
                .setNegativeButton("不,别删除", new DialogDismissListener(this))
                .show();
        // Because false is returned, a long press also reaches RecordItemClickListener, so the
        // record is set as the player source while the dialog is open.
        return false; //此处的return false，当前事件会向下传递，执行click事件，否则不执行
    }
}
