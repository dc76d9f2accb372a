/*
 * Holds the activity for a dialog button; its onClick has no statements, so a press leaves
 * everything here unchanged.
 */
package com.alrelor.android.app.listen.activity;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

final class SkipDialogListener implements OnClickListener {
	
	final MyActivity activity;
	
	SkipDialogListener(MyActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		
	}
}
