/*
 * Handles a long press on a book row by showing a confirmation dialog. The positive button gets
 * LocalListenBookDeleteConfirmListener, which deletes the book's files and reloads the course
 * list. The negative button gets LocalListenBookDeleteCancelListener, which does nothing.
 */
package com.alrelor.android.app.listen.activity;

import android.app.AlertDialog;
import android.view.View;

import com.alrelor.android.app.listen.bean.CourseInfo;
import com.alrelor.android.app.listen.qqssxhy.R;

final class LocalListenBookLongClickListener
  implements android.view.View.OnLongClickListener
{

	LocalListenBookLongClickListener(MainListAdapter mainlistadapter, CourseInfo bookinfo1)
    {
        adapter = mainlistadapter;
        book = bookinfo1;
    }

    @Override
    public final boolean onLongClick(View view)
    {
        (new AlertDialog.Builder(adapter.activity)).setTitle("\u5220\u9664\u6559\u6750").setIcon(R.drawable.resend_normal).setMessage("\u60A8\u786E\u5B9A\u9700\u8981\u5220\u9664\u8BE5\u6559\u6750\u4E0B\u7684\u6240\u6709\u8BFE\u4EF6\u5417?").setPositiveButton("\u662F\u7684\u5168\u5220\u9664", new LocalListenBookDeleteConfirmListener(this, book)).setNegativeButton("\u4E0D,\u522B\u5220\u9664", new LocalListenBookDeleteCancelListener(this)).show();
        // Returning true consumes the long press, so the row's normal click does not follow it.
        return true;
    }

    final MainListAdapter adapter;
    private final CourseInfo book;
}
