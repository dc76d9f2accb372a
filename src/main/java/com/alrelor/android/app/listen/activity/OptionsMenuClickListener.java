/*
 * Button handler that opens the sound activity's options menu through openOptionsMenu.
 */
package com.alrelor.android.app.listen.activity;

import android.view.View;

final class OptionsMenuClickListener implements View.OnClickListener {
	final LocalSoundActivity activity;

	OptionsMenuClickListener(LocalSoundActivity localSoundActivity) {
		this.activity = localSoundActivity;
	}

	@Override
	public final void onClick(View view) {
		activity.openOptionsMenu();
	}
}
