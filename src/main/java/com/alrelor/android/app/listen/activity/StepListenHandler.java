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

/**
 * UI handler of the sentence-by-sentence screen; the codes are those its senders use.
 */
final class StepListenHandler extends Handler {

	final StepListenActivity activity;

	public StepListenHandler(StepListenActivity client) {
		this.activity = client;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		default:
			break;
		case 4097:// 当前播放进度发生变化msg
			// The play position is used directly as seek-bar progress, so the bar's max must use
			// the same unit.
			int playPosition = msg.getData().getInt("PLAY_POSITION_PARAMS_NAME");
			activity.progressTextView.setText(StorageUtils.formatDuration(playPosition));
			activity.progressSeekBar.setProgress(playPosition);
			break;
		case 4098:// 翻到当前句
			// A negative index leaves the page unchanged.
			if (activity.currentIndex >= 0) {
				activity.viewPager.setCurrentItem(activity.currentIndex);
			}
			break;
		case 4099:// 更新缓冲条msg (percent of the bar)
			int downPosition = msg.getData().getInt("DOWN_POSITION_PARAMS_NAME");
			// The percent is scaled to the bar before division, for example 50% of a max of 200000
			// gives 100000.
			activity.progressSeekBar.setSecondaryProgress(downPosition * activity.progressSeekBar.getMax() / 100);
			break;
		case 4100:// 刷新按钮图标
			((BaseAdapter) activity.wordGrid.getAdapter()).notifyDataSetChanged();
			((BaseAdapter) activity.toolGrid.getAdapter()).notifyDataSetChanged();
			break;
		case 4102:// 录音保存后刷新页面
			activity.viewPager.getAdapter().notifyDataSetChanged();
			break;
		case 4113:// 吐司
			Bundle bundle = msg.getData();
			// A toast is shown only when the bundle carries a MSG string.
			if ((bundle != null) && (bundle.getString("MSG") != null)) {
				Toast.makeText(activity, bundle.getString("MSG"), Toast.LENGTH_SHORT).show();
			}
			break;
		case 4114:// 波形图
			Bundle bundle1 = msg.getData();
			if ((bundle1 != null) && (bundle1.getIntArray("RecordData") != null)) {
				int dataType = bundle1.getInt("DataType");
				activity.waveformView.setWaveform(bundle1.getIntArray("RecordData"), dataType);
			}
			break;
		case 4115:
			activity.startRecord();
			break;
		case 4116:
			activity.stopRecord();
			break;
		case 4117:
			activity.hideButtonPanel();
			break;
		case 4118:
			activity.showButtonPanel();
			break;
		case StepListenActivity.MSG_WAVE_FORM_TEXT: // 波形图提示文字
			Bundle bundleWaveFormdata = msg.getData();
			if ((bundleWaveFormdata != null) && (bundleWaveFormdata.getString("WAVE_FORM_TEXT") != null)) {
				activity.waveformView.setText(bundleWaveFormdata.getString("WAVE_FORM_TEXT"));
			}
			break;
		case 4121:// 隐藏顶部栏
			// Only a visible bar is animated out, so a repeated 4121 does nothing.
			if (activity.wordLayout.getVisibility() == View.VISIBLE) {
				activity.wordLayout.setAnimation(AnimationUtils.loadAnimation(activity, R.anim.anim_top_out));
				activity.wordLayout.setVisibility(View.GONE);
			}
			break;
		case 4128:// 关闭查词出错提示
			// Sent 10 s after a failed lookup. If the layout is already hidden, nothing happens.
			if (activity.errorLayout.getVisibility() == View.VISIBLE)
				activity.errorLayout.setVisibility(View.GONE);
			break;
		}
	}
}
