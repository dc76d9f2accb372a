/*
 * Click listener that calls play on the main activity, whichever view it is attached to.
 */
package com.alrelor.android.app.listen.activity;

import android.view.View;
import android.view.View.OnClickListener;

final class MainPlayListener implements OnClickListener {
	
	final MainActivity activity;
	
	MainPlayListener(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		activity.play();
	}
}
