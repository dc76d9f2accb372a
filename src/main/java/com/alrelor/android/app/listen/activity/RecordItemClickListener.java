/*
 * Tap handler on a recording row: it gives the record to the shared AudioPlayer instance as its
 * source, and does nothing else.
 */
package com.alrelor.android.app.listen.activity;

import android.view.View;

import com.alrelor.android.app.listen.audio.AudioPlayer;
import com.alrelor.android.app.listen.audio2.LessonRecordFile;

final class RecordItemClickListener implements View.OnClickListener {
    final RecordFileAdapter adapter;
    private final LessonRecordFile lessonRecord;

    RecordItemClickListener(RecordFileAdapter adapter, LessonRecordFile lessonRecord) {
        this.adapter = adapter;
        this.lessonRecord = lessonRecord;
    }

    @Override
    public final void onClick(View v) {
        AudioPlayer.getInstance().setSource(lessonRecord);
    }
}
