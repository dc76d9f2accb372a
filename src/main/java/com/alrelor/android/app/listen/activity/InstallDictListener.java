package com.alrelor.android.app.listen.activity;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.net.Uri;

import com.alrelor.android.app.listen.audio3.ListenConstants;

final class InstallDictListener implements OnClickListener {
	
	final MyActivity activity;
	
	InstallDictListener(MyActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Opens the dictionary download address in whatever app handles ACTION_VIEW. The dialog
		// and the button pressed are ignored.
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(ListenConstants.DICT_URL));
		activity.startActivity(intent);
	}
}
