package com.alrelor.android.app.listen.activity;

import android.os.RemoteException;
import android.view.View;
import android.widget.AdapterView;

/**
 * 逐句播放菜单: 0 previous sentence, 1 play/pause, 2 next sentence.
 */
final class BottomMenuItemClickListener implements AdapterView.OnItemClickListener {
    final StepListenActivity activity;

    BottomMenuItemClickListener(StepListenActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        // Clicks before the service is bound do nothing, and recorded playback is not stopped
        // either.
        if (activity.listenService == null) {
            return;
        }
        try {
            switch (position) {
                case 0:
                    // currentIndex is not clamped, so index 0 sends -1.
                    activity.listenService.playLine(activity.currentIndex - 1);
                    break;
                case 1:
                    activity.listenService.togglePlayPause();
                    break;
                case 2:
                    activity.listenService.playLine(activity.currentIndex + 1);
                    break;
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        // This runs after any menu action, including a remote call that threw.
        activity.stopRecordPlayback();
    }
}
