/*
 * Item click handler for the step screen's bottom grid. Position 0 toggles single-line looping on
 * the service, and position 1 cycles the subtitle mode stored in the app and redraws the pager.
 * Position 2 applies the tempo change read from preferences. Position 3 sends 4118 or 4117 to the
 * uiHandler, depending on whether the record panel is gone. Each case catches its own failures.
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
 * 逐句杂项菜单控件
 */
final class StepMenuClickListener implements AdapterView.OnItemClickListener {
    final StepListenActivity activity;

    StepMenuClickListener(StepListenActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        switch (position) {
            case 0: { // 单句循环
                try {
                    // The argument is the inverse of isLineLoop(); a false result makes the activity
                    // show an unsupported message.
                    if (activity.listenService != null && !activity.listenService.setLineLoop(activity.listenService.isLineLoop() ? false : true)) {
                        // Reached only when setLineLoop returns false, and a null service skips
                        // both the toggle and the message.
                        activity.postTextMessage("该音频不支持<单句循环>功能!");
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                break;
            }
            case 1: { // 显示隐藏英中文
                // Any exception in this case is swallowed without logging, and one thrown before
                // setShowText leaves the mode as it was.
                try {
                    // The result of hasChineseText() picks between two cycles: four subtitle modes when
                    // true, or show/hide only when false.
                    if (activity.listenService.hasChineseText()) {
                        // 根据原有状态添加新状态
                        activity.app.setShowText(activity.app.getShowText() != 4 ? activity.app.getShowText() + 1 : 1);
                        // Notifying the pager adapter rebuilds the pages with the new subtitle
                        // mode.
                        activity.viewPager.getAdapter().notifyDataSetChanged();
                        switch (activity.app.getShowText()) {
                            case 1:
                                Toast.makeText(activity, "英中", Toast.LENGTH_SHORT).show();
                                break;
                            case 2:
                                Toast.makeText(activity, "英", Toast.LENGTH_SHORT).show();
                                break;
                            case 3:
                                Toast.makeText(activity, "中", Toast.LENGTH_SHORT).show();
                                break;
                            case 4:
                                Toast.makeText(activity, "不显示", Toast.LENGTH_SHORT).show();
                                break;
                        }
                    } else {
                        // Without Chinese text only 1 (显示) and 4 (不显示) are used. Mode 1 goes to 4,
                        // and any other value, such as 2 or 3 left from a bilingual file, goes to
                        // 1.
                        activity.app.setShowText(((activity.app.getShowText() != 1 ? 1 : 4)));
                        activity.viewPager.getAdapter().notifyDataSetChanged();
                        switch (activity.app.getShowText()) {
                            case 1:
                                Toast.makeText(activity, "显示", Toast.LENGTH_SHORT).show();
                                break;
                            case 4:
                                Toast.makeText(activity, "不显示", Toast.LENGTH_SHORT).show();
                                break;
                        }
                    }
                } catch (Exception e) {
                }
                break;
            }
            case 2: { // 变速播放
                SharedPreferences setting = activity.getSharedPreferences("ListenConfigParams", Context.MODE_PRIVATE);
                // A missing preference reads as "-25". A saved 0 sends the user to the settings
                // hint below instead of calling the service.
                String playSpeed = setting.getString("settings_tempo_change", Integer.toString(-25));

                // 读取音速
                int tempoPercent = StorageUtils.parseIntOrDefault(playSpeed, -25);

                if (tempoPercent != 0) { // 变速不为0
                    try {
                        if (activity.listenService != null) {
                            // The tempo mode chooses the call: 1 applies the stored speed, 2
                            // resets to 0 and then calls playLine on the current index, and any
                            // other mode calls playLineAtTempo with the index and speed.
                            int tempoMode = activity.listenService.getTempoMode();
                            if (tempoMode == 1) {
                                activity.listenService.setTempo(tempoPercent);
                            } else if (tempoMode == 2) {
                                activity.listenService.setTempo(0);
                                int currentIndex = activity.listenService.getCurrentIndex();
                                activity.listenService.playLine(currentIndex);
                            } else {
                                activity.listenService.playLineAtTempo(activity.listenService.getCurrentIndex(), tempoPercent);
                            }
                            // Sent after any of the three tempo calls, but skipped when the
                            // service is null or a remote call throws.
                            activity.uiHandler.sendEmptyMessage(4100);
                        }
                    } catch (RemoteException e) {
                    }

                } else {
                    Toast.makeText(activity, "请在设置里设置变速默认值!", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case 3: { // 一键录音
                // Only GONE counts as hidden here, so an INVISIBLE panel is treated as shown and
                // gets 4117.
                if (activity.recordLayout.getVisibility() == View.GONE) {
                    activity.uiHandler.sendEmptyMessage(4118);
                } else {
                    activity.uiHandler.sendEmptyMessage(4117);
                }
                break;
            }
        }
    }
}
