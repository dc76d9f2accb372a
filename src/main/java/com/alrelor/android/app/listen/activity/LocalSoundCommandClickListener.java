/*
 * Opens the file-open popup on click by asking the activity to show POPUP_FILE_OPEN anchored on
 * the song list view, at bottom centre with zero x and y offsets.
 */
package com.alrelor.android.app.listen.activity;

import android.view.Gravity;
import android.view.View;

final class LocalSoundCommandClickListener implements android.view.View.OnClickListener {
    final LocalSoundActivity activity;

    LocalSoundCommandClickListener(LocalSoundActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.showPopupAtLocation(activity.POPUP_FILE_OPEN, activity.songListView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
}
