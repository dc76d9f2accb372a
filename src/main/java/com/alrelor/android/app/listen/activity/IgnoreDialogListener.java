/*
 * Dialog click listener holding the activity; onClick is empty, so pressing its button triggers
 * nothing in this class.
 */
package com.alrelor.android.app.listen.activity;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

final class IgnoreDialogListener implements OnClickListener {
	
	final MyActivity activity;
	
	IgnoreDialogListener(MyActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int i) { 
		
	}
}
