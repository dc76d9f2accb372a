/*
 * Maps the picked item of the mode menu dialog to an action: 0 starts sleep mode, 1 walk mode, 2
 * custom mode, and 3 opens ModeSettingsActivity. Other indexes do nothing.
 */
package com.alrelor.android.app.listen.activity;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;

final class MyMenuDialogListener implements OnClickListener {
	
	final MyActivity activity;
	
	MyMenuDialogListener(MyActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// which is the item index; the negative DialogInterface button constants match none of
		// these cases.
		switch (which) {
		case 0:
			activity.startSleepMode();
			break;
		case 1:
			activity.startWalkMode();
			break;
		case 2:
			activity.startCustomMode();
			break;
		case 3:
			Intent intent = new Intent(activity, ModeSettingsActivity.class);
	    	activity.startActivity(intent);
			break;
		}
	}
}
