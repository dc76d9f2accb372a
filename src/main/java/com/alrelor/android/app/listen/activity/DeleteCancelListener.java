/*
 * Listener for the delete dialog's negative button; the empty body suffices because an AlertDialog
 * closes itself after a button click.
 */
package com.alrelor.android.app.listen.activity;

import android.content.DialogInterface;

final class DeleteCancelListener implements DialogInterface.OnClickListener {
	final ItemLongClickListener listener;

	DeleteCancelListener(ItemLongClickListener longCheckListener) {
		listener = longCheckListener;
	}

	@Override
	public final void onClick(DialogInterface dialogIf, int which) {
	}
}
