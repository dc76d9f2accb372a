package com.alrelor.android.app.listen.activity;

import android.content.DialogInterface;

import com.alrelor.android.app.listen.bean.CoursewareFile;
import com.alrelor.android.app.listen.bean.CourseInfo;

import java.util.List;

/**
 * Confirm action: deletes each file of the book, then calls loadCourses.
 */
final class LocalListenBookDeleteConfirmListener
  implements android.content.DialogInterface.OnClickListener
{

	LocalListenBookDeleteConfirmListener(LocalListenBookLongClickListener localListenBookLongClickListener, CourseInfo bookinfo1)
    {
        longClickListener = localListenBookLongClickListener;
        book = bookinfo1;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int which)
    {
        List list = book.getItems();
        // A null item list skips deletion, and loadCourses still runs.
        for(int j = 0; list != null && j < list.size(); j++)
            ((CoursewareFile)list.get(j)).delete();

        // Runs only after every file's delete call has returned.
        longClickListener.adapter.activity.loadCourses();
    }

    final LocalListenBookLongClickListener longClickListener;
    private final CourseInfo book;
}
