/*
 * Applies messages from ProgressPoller, the touch listener and the posted tasks to
 * FullListenActivity's widgets on this handler's looper thread, so the poller never touches views
 * itself. Each what code selects one action. Payloads arrive in the message Bundle under fixed
 * string keys, and codes with no case are ignored.
 */
package com.alrelor.android.app.listen.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Toast;

import com.alrelor.android.app.listen.audio3.StorageUtils;
import com.alrelor.android.app.listen.qqssxhy.R;

final class PlayerHandler extends Handler {

	final FullListenActivity fullActivity;

	public PlayerHandler(FullListenActivity client) {
		this.fullActivity = client;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		default:
			break;
		case 4097:// 当前播放进度发生变化msg
			// The same millisecond value drives both the formatted time label and the seek bar
			// position.
			int playPosition = msg.getData().getInt("PLAY_POSITION_PARAMS_NAME");
			fullActivity.progressTextView.setText(StorageUtils.formatDuration(playPosition));
			fullActivity.seekBar.setProgress(playPosition);
			break;
		case 4098:// 更新当前行
			// The poller writes currentLine before sending 4098; a negative value means no line is
			// set, and scroll failures are ignored.
			if (fullActivity.currentLine >= 0) {
				try {
					fullActivity.listenFullView.scrollToLine(fullActivity.currentLine);
				} catch (Exception e) {
				}
			}
			break;
		case 4099:
			fullActivity.reloadSubtitles();
			break;
		case 4100:// 更新缓冲条msg
			int downPosition = msg.getData().getInt("DOWN_POSITION_PARAMS_NAME");
			// The buffer value is a percentage, so the maximum is reset to 100 each time; this
			// also sets the scale the main progress is drawn against.
			fullActivity.seekBar.setMax(100);
			fullActivity.seekBar.setSecondaryProgress(downPosition);
			break;
		case 4113:// 吐司
			Bundle bundle = msg.getData();
			if ((bundle != null) && (bundle.getString("MSG") != null)) {
				Toast.makeText(fullActivity, bundle.getString("MSG"), Toast.LENGTH_SHORT).show();
			}
			break;
		case 4114:// 波形图
			Bundle bundle1 = msg.getData();
			if ((bundle1 != null) && (bundle1.getIntArray("RecordData") != null)) {
				int dataType = bundle1.getInt("DataType");
				// DataType is passed unchanged to the waveform view along with the sample array.
				fullActivity.waveformView.setWaveform(bundle1.getIntArray("RecordData"), dataType);
			}
			break;
		case 4115:
			fullActivity.startRecord();
			break;
		case 4116:
			fullActivity.stopRecord();
			break;
		case 4117:
			fullActivity.hideButtonPanel();
			break;
		case 4118:
			fullActivity.showButtonPanel();
			break;
		case 4119: // 波形图提示文字
			Bundle bundleWaveFormdata = msg.getData();
			if ((bundleWaveFormdata != null) && (bundleWaveFormdata.getString("WAVE_FORM_TEXT") != null)) {
				fullActivity.waveformView.setText(bundleWaveFormdata.getString("WAVE_FORM_TEXT"));
			}
			break;
		case 4120:// 改变单读和全读的 图标
			((BaseAdapter) fullActivity.gridView.getAdapter()).notifyDataSetChanged();
			break;
		case 4121:// 隐藏顶部栏
			// The check stops the slide-out animation from replaying when the bar is already
			// hidden.
			if (fullActivity.wordLayout.getVisibility() == View.VISIBLE) {
				fullActivity.wordLayout.setAnimation(AnimationUtils.loadAnimation(fullActivity, R.anim.anim_top_out));
				fullActivity.wordLayout.setVisibility(View.GONE);
			}
			break;
		case 4128:// 关闭数据加载失败
			if (fullActivity.errorLayout.getVisibility() == View.VISIBLE)
				fullActivity.errorLayout.setVisibility(View.GONE);
			break;
		}
	}
}
