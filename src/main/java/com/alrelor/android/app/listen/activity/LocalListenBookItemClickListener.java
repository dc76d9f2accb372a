/*
 * Handles a click on a book row. It hands the CourseInfo captured when the row was bound to the
 * activity's showResult, so each row reports its own book.
 */
package com.alrelor.android.app.listen.activity;

import android.view.View;

import com.alrelor.android.app.listen.bean.CourseInfo;

final class LocalListenBookItemClickListener
  implements android.view.View.OnClickListener
{

	LocalListenBookItemClickListener(MainListAdapter mainlistadapter, CourseInfo bookinfo1)
    {
        adapter = mainlistadapter;
        book = bookinfo1;
    }

    @Override
    public final void onClick(View view)
    {
        adapter.activity.showResult(book);
    }

    final MainListAdapter adapter;
    private final CourseInfo book;
}
