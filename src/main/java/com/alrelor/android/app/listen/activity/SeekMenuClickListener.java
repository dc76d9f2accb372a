/*
 * Item click handler for the skip grid. Position 0 seeks back by 5000 and position 2 forward by
 * 10000, both measured from the seek bar's current progress. Position 1 toggles play and pause on
 * the service.
 */
package com.alrelor.android.app.listen.activity;

import android.os.RemoteException;
import android.view.View;
import android.widget.AdapterView;

/**
 * 快退快进面板点击监听
 */
final class SeekMenuClickListener implements AdapterView.OnItemClickListener {
    final SoundActivity activity;

    SeekMenuClickListener(SoundActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        // Any other position does nothing, and each remote failure is only printed.
        switch (position) {
            case 0: {
                try {
                    // SoundUiHandler's 4097 case writes play positions into this bar, so, for
                    // example, progress 12000 seeks to 7000 here and to 22000 in case 2.
                    activity.listenService.seekTo(activity.progressSeekBar.getProgress() - 5000);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                break;
            }
            case 1: {
                try {
                    activity.listenService.togglePlayPause();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                break;
            }
            case 2: {
                try {
                    activity.listenService.seekTo(activity.progressSeekBar.getProgress() + 10000);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }
}
