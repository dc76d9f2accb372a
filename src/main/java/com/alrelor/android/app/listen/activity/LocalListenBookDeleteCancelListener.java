/*
 * Negative button of the delete-book dialog. Its onClick does nothing, so pressing it only lets
 * the dialog close, and no courseware file is deleted.
 */
package com.alrelor.android.app.listen.activity;

import android.content.DialogInterface;

final class LocalListenBookDeleteCancelListener
  implements android.content.DialogInterface.OnClickListener
{

	LocalListenBookDeleteCancelListener(LocalListenBookLongClickListener localListenBookLongClickListener)
    {
        longClickListener = localListenBookLongClickListener;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int which)
    {
    }

    final LocalListenBookLongClickListener longClickListener;
}
