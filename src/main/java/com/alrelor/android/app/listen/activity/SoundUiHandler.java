/*
 * Handler that applies messages to SoundActivity on its looper thread. It starts and stops
 * recording, writes play positions into the progress text and seek bar, redraws both button grids,
 * and sets the waveform view's text or samples. It also shows toasts and shows or hides the record
 * panel. Message codes without a case are ignored.
 */
package com.alrelor.android.app.listen.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.BaseAdapter;
import android.widget.Toast;

import com.alrelor.android.app.listen.audio3.StorageUtils;

/**
 * 播放界面处理器
 */
final class SoundUiHandler extends Handler {
    final SoundActivity activity;

    public SoundUiHandler(SoundActivity activity1) {
        activity = activity1;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            case 4101: {
                // 开始录音
                activity.startRecord();
                break;
            }
            case 4097: {
                // This is the key ProgressPoller2 uses for the position, and a missing key reads
                // as 0.
                int position = message.getData().getInt("PLAY_POSITION_PARAMS_NAME");

                // 更新进度条
                activity.progressTextView.setText(StorageUtils.formatDuration(position));
                activity.progressSeekBar.setProgress(position);
                break;
            }
            // Both grid adapters must be BaseAdapter subclasses or the casts throw, and notifying
            // them makes every cell rebuild from the activity's current state.
            case 4098: {
                // 刷新按键面板
                ((BaseAdapter) activity.playModeGridView.getAdapter()).notifyDataSetChanged();
                ((BaseAdapter) activity.skipGridView.getAdapter()).notifyDataSetChanged();
                break;
            }
            case SoundActivity.MSG_WAVE_FORM_TEXT: {
                // 设置波形视图提示文本
                Bundle extra = message.getData();
                // Without a bundle or a WAVE_FORM_TEXT string, the waveform keeps its current
                // text.
                if (null != extra && null != extra.getString("WAVE_FORM_TEXT")) {
                    activity.waveformView.setText(extra.getString("WAVE_FORM_TEXT"));
                }
                break;
            }
            case 4099: {
                int[] recordData;

                // 录制时 动态绘制录音波形
                Bundle data = message.getData();
                // Without a sample array nothing is drawn.
                if (null == data || data.getIntArray("RecordData") == null) {
                    break;
                }
                
                // A missing DataType reads as 0. The step screen's listeners use the same keys,
                // with 1 for recorded samples and 2 for played samples.
                int type = data.getInt("DataType");
                recordData = data.getIntArray("RecordData");
                activity.waveformView.setWaveform(recordData, type);
                break;
            }
            case 4100: {
                Bundle bundle = message.getData();
                // The toast appears only when the bundle carries a MSG string.
                if (bundle != null && bundle.getString("MSG") != null) {
                    Toast.makeText(activity, bundle.getString("MSG"), Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case 4102: {
                activity.stopRecord();
                break;
            }
            case 4104: {
                activity.showRecordLayout();
                break;
            }
            case 4103: {
                activity.hideRecordLayout();
                break;
            }
        }
    }
}
