/*
 * Dialog button handler that keeps the RecordItemLongClickListener it was built with; its click
 * callback returns at once and changes no state.
 */
package com.alrelor.android.app.listen.activity;

import android.content.DialogInterface;

final class DialogDismissListener implements DialogInterface.OnClickListener {

final RecordItemLongClickListener listener;

DialogDismissListener(RecordItemLongClickListener owner)
{
    super();
    listener = owner;
}

@Override
public final void onClick(DialogInterface dialog, int which)
{
    return;
}
}
