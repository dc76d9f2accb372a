/*
 * Item click handler for the sound screen's misc grid. Position 0 advances the saved loop mode
 * through 0 to 3, shows its name, has the service reload its config and asks for the grids to be
 * redrawn. Positions 1 and 2 move to the previous or next lesson and stop recording playback.
 * Position 3 asks the handler to show or hide the record panel, based on its current visibility.
 */
package com.alrelor.android.app.listen.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.RemoteException;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.alrelor.android.app.listen.audio3.StorageUtils;

/**
 * 声音杂项菜单控件
 */
final class SoundMenuClickListener implements AdapterView.OnItemClickListener {
    final SoundActivity activity;

    SoundMenuClickListener(SoundActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position,
                                  long id) {
        switch (position) {
            case 0: { // 循环设置
                // The cycle continues from the saved preference rather than from whilePlayType,
                // and a missing value reads as "2".
                SharedPreferences setting = activity.getSharedPreferences(
                        "ListenConfigParams", Context.MODE_PRIVATE);
                String playType = setting.getString(
                        "settings_while_play_type", "2");
                activity.whilePlayType = StorageUtils.parseIntOrDefault(
                        playType, 2);

                // Cycles 0→1→2→3→0, so a saved 3 wraps to 0 (不循环) and a saved 1 becomes 2
                // (所有歌曲循环). A value outside 0 to 3 is only incremented and matches no toast case
                // below.
                if (activity.whilePlayType == 3) {
                    activity.whilePlayType = 0;
                } else {
                    activity.whilePlayType++;
                }

                SharedPreferences.Editor edit = setting.edit();
                edit.putString("settings_while_play_type",
                        Integer.toString(activity.whilePlayType));
                // commit writes synchronously, so the new mode is saved before reloadPlayConfig is
                // called below.
                edit.commit();

                // 提示内容
                switch (activity.whilePlayType) {
                    case 0: {
                        Toast.makeText(activity, "不循环", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    case 1: {
                        Toast.makeText(activity, "单曲循环", Toast.LENGTH_SHORT)
                                .show();
                        break;
                    }
                    case 2: {
                        Toast.makeText(activity, "所有歌曲循环",
                                Toast.LENGTH_SHORT).show();
                        break;
                    }
                    case 3: {
                        Toast.makeText(activity, "随机播放", Toast.LENGTH_SHORT)
                                .show();
                        break;
                    }
                }

                try {
                    // A remote failure is only printed, so the preference and toast have already
                    // changed even if the service does not reload.
                    activity.listenService.reloadPlayConfig();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }

                // 通知刷新播放模式按钮
                activity.messageHandler2.sendEmptyMessage(4098);
                break;
            }
            case 1: {
                try {
                    activity.listenService.playPreviousLesson();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                // Runs after the lesson change even when the remote call threw.
                activity.stopRecordPlayback();
                break;
            }
            case 2: {
                try {
                    activity.listenService.playNextLesson();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                activity.stopRecordPlayback();
                break;
            }
            case 3: {
                // Any state other than VISIBLE, such as GONE or INVISIBLE, sends 4104. In
                // SoundUiHandler, 4104 calls showRecordLayout and 4103 calls hideRecordLayout.
                if (activity.recordLayout.getVisibility() != View.VISIBLE) {
                    activity.messageHandler2.sendEmptyMessage(4104);
                } else {
                    activity.messageHandler2.sendEmptyMessage(4103);
                }
                break;
            }
        }
    }
}
