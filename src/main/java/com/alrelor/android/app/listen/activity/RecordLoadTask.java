/*
 * Builds RecordFileActivity's grouped list of lesson recordings from one folder, then sends 4097
 * to RecordFileHandler to redraw. Each new course name adds a header pair with a null value,
 * followed by one pair per file of that course; files with no course name are skipped.
 */
package com.alrelor.android.app.listen.activity;

import com.alrelor.android.app.listen.audio2.LessonRecordFile;
import com.alrelor.android.app.listen.audio3.ListenFiles;
import com.alrelor.android.app.listen.bean.KeyValuePair;

/**
 * 加载文件列表
 */
 final class RecordLoadTask
    implements Runnable
{

    public final void cancel()
    {
        cancelled = true;
    }

    @Override
    public final void run()
    {
        activity.recordFiles.clear();
        java.util.List files = ListenFiles.loadRecords(folder);
        String name = null;
        for(int i = 0; !cancelled && files != null && i < files.size(); i++)
        {
            LessonRecordFile file = (LessonRecordFile)files.get(i);
            if(file == null || file.getCourseName() == null)
                continue;
            // Only the previous file's name is compared: names A, A, B give
            // (A,null),(A,f1),(A,f2),(B,null),(B,f3), while A, B, A gives A a second header.
            if(file.getCourseName().equals(name))
            {
                activity.recordFiles.add(new KeyValuePair(file.getCourseName(), file));
            } else
            {
                name = file.getCourseName();
                activity.recordFiles.add(new KeyValuePair(file.getCourseName(), null));
                activity.recordFiles.add(new KeyValuePair(file.getCourseName(), file));
            }
        }

        // Sent even after cancel, so the handler shows what was added so far or the empty layout.
        activity.recordFileHandler.sendEmptyMessage(4097);
    }

    private boolean cancelled;
    private String folder;
final RecordFileActivity activity;

    public RecordLoadTask(RecordFileActivity activity, String path)
    {
        super();
        this.activity = activity;
        cancelled = false;
        folder = null;
        folder = path;
    }
}
