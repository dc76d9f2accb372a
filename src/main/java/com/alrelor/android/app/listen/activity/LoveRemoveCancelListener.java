/*
 * Acts as the no button of the remove dialog; it keeps the long-click listener, but its click does
 * nothing.
 */
package com.alrelor.android.app.listen.activity;

import android.content.DialogInterface;

final class LoveRemoveCancelListener implements DialogInterface.OnClickListener {
	final LoveItemLongClickListener listener;

	LoveRemoveCancelListener(LoveItemLongClickListener longClickListener) {
		super();
		listener = longClickListener;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int which) {
	}
}
