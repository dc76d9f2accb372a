/*
 * A dialog click listener that holds the activity that created it; its click callback takes no
 * action on any button.
 */
package com.alrelor.android.app.listen.activity;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

final class CancelDialogListener implements OnClickListener {
	
	final MyActivity activity;
	
	CancelDialogListener(MyActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int i) { 
		
	}
}
