/*
 * Handles taps on the FullListenActivity menu by position. 0 toggles play/pause through the bound
 * listen service and then stops record playback. 1 cycles the subtitle display mode, 2 opens the
 * settings popup, and 3 switches tempo using the saved default percent. 4 shows or hides recording
 * by sending a code to activity.handler. Positions outside 0 to 4 do nothing.
 */
package com.alrelor.android.app.listen.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.RemoteException;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Toast;

import com.alrelor.android.app.listen.audio3.StorageUtils;

final class FullListItemListener implements OnItemClickListener {

	final FullListenActivity activity;
	
	FullListItemListener(FullListenActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		switch (position) {
		case 0:
			try {
				activity.listenService.togglePlayPause();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
			activity.stopRecordPlayback();
			break;
		case 1:
			// 切换显示或隐藏中英文字幕
			try {
				// With Chinese text available the mode steps through all four values, 1→2→3→4→1;
				// for example, mode 3 becomes 4 and mode 4 wraps to 1.
				if (activity.listenService.hasChineseText()) {
					// 切换
                    if (activity.app.getShowText() == 4) {

                        // 双语
                        activity.app.setShowText(1);
                    } else {
                    	// 下一个
                    	activity.app.setShowText(activity.app.getShowText() + 1);
                    }

                    // Subtitles are reloaded after the new mode is stored so they render with it,
                    // and the toast then reads the stored value back.
                    activity.reloadSubtitles();

                    // 字幕显示方式：1.双字幕;2.仅英文字幕;3.仅中文字幕;4.字幕不显示;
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
                    // Without Chinese text only modes 1 and 4 are offered: any mode other than 1,
                    // including a 2 or 3 left from a bilingual lesson, goes to 1, and 1 goes to 4.
                    if (activity.app.getShowText() != 1) {

                        // 双语
                        activity.app.setShowText(1);
                    } else {
                    	// 不显示
                    	activity.app.setShowText(4);
                    }

                    activity.reloadSubtitles();

                    // 字幕显示方式：1.双字幕;2.仅英文字幕;3.仅中文字幕;4.字幕不显示;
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
		case 2:
			activity.showSettingsPopup();
			break;
		case 3:
			// 变速功能
            SharedPreferences prefs = activity.getSharedPreferences("ListenConfigParams", Context.MODE_PRIVATE);
            // The setting is kept as a string; when absent it reads "-25", and -25 is also the
            // fallback passed to parseIntOrDefault.
            int defaultPercent = StorageUtils.parseIntOrDefault(prefs.getString("settings_tempo_change", 
            	Integer.toString(-25)), -25);
            
            // A percent of 0 counts as not configured, so the user is told to set it and the
            // service is left untouched.
            if (defaultPercent == 0) {
            	Toast.makeText(activity, "请在设置里设置变速默认值!", Toast.LENGTH_SHORT).show(); 
            	return;
            }
            
            try {
                if (activity.listenService != null) {

    				// Tempo mode 1 applies the percent to the current playback. Mode 2 resets
    				// tempo to 0 and replays the current line. Any other mode replays the current
    				// line at the percent.
    				int tempoMode = activity.listenService.getTempoMode();
    				if (tempoMode == 1) {
        				activity.listenService.setTempo(defaultPercent);
    				} else if (tempoMode == 2) {
    					activity.listenService.setTempo(0);
    					activity.listenService.playLine(activity.listenService.getCurrentIndex());
    				} else {
    					activity.listenService.playLineAtTempo(activity.listenService.getCurrentIndex(), defaultPercent);
    				}
    
    				// Code 4120 reaches activity.handler only after the service calls succeed; a
    				// RemoteException skips it.
    				activity.handler.sendEmptyMessage(4120);
                }
            } catch (RemoteException e) {

            }
			break;
		case 4:
			// 打开或者关闭录音功能
			if (activity.recordLayout.getVisibility() == View.GONE) {
				// Code 4118 is sent while the record layout is GONE and 4117 otherwise, so the
				// code follows the layout's current visibility.
				activity.handler.sendEmptyMessage(4118);
			} else {
				activity.handler.sendEmptyMessage(4117);
			}
			break;
		}
	}
}
