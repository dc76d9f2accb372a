/*
 * Positive-button handler of the delete dialog: removes the record's file from storage, then has
 * RecordFileActivity rebuild its list.
 */
package com.alrelor.android.app.listen.activity;

import android.content.DialogInterface;

import com.alrelor.android.app.listen.audio2.LessonRecordFile;

final class DeleteRecordConfirmListener implements DialogInterface.OnClickListener {
    final RecordItemLongClickListener owner;
    private final LessonRecordFile lessonRecord;

    DeleteRecordConfirmListener(RecordItemLongClickListener owner, LessonRecordFile lessonRecord) {
        this.owner = owner;
        this.lessonRecord = lessonRecord;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.lessonRecord.getFile().delete();
        // Reloading, rather than removing one row, keeps the list in step with the files actually
        // on disk.
        this.owner.adapter.activity.loadRecordFiles();
    }
}
