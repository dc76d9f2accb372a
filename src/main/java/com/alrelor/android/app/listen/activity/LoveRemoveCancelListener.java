package com.alrelor.android.app.listen.activity;

import android.content.DialogInterface;

/**
 * Cancel button handler. It does nothing, and the dialog just closes.
 */
final class LoveRemoveCancelListener implements DialogInterface.OnClickListener {
	final LoveItemLongClickListener listener;

	LoveRemoveCancelListener(LoveItemLongClickListener activity) {
		super();
		listener = activity;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int i) {
	}
}
