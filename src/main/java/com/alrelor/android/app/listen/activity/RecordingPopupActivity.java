/*
 * Recording popup: it inflates the popup_recording layout, finds its waveform view and attaches
 * the layout to this activity's window through PopupWindowHelper. Touches on the layout go to
 * RecordingPopupTouchListener.
 */
package com.alrelor.android.app.listen.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.alrelor.android.app.listen.qqssxhy.R;
import com.alrelor.android.app.listen.view.MyWaveformView;
import com.alrelor.android.app.listen.view.PopupWindowHelper;

/**
 * 录音弹出框
 */
public class RecordingPopupActivity extends MyActivity {
	/**
	 * 波形图
	 */
	private MyWaveformView waveformView = null;
	/**
	 * 窗口管理器对象
	 */
	private WindowManager windowManager = null;
	/**
	 * 悬浮框视图
	 */
	View popupView = null;
	/**
	 * 悬浮框帮助类
	 */
	private PopupWindowHelper popupHelper = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LayoutInflater mInflater = LayoutInflater.from(this);
		// With a null root, the layout's own root layout parameters are ignored, so its size comes
		// from however attach adds it to the window.
		popupView = mInflater.inflate(R.layout.popup_recording, null);
		waveformView = (MyWaveformView) popupView.findViewById(R.id.myWaveformView1);
		popupHelper = new PopupWindowHelper();
		// attach is called statically with this activity, its window and the inflated view; the
		// popupHelper instance is not passed in.
		PopupWindowHelper.attach(this, this.getWindow(), popupView);
		// 触摸监听
		popupView.setOnTouchListener(new RecordingPopupTouchListener(this));
	}
	
	/**
	 * 查找波形控件
	 */
	private void findViews() {
		waveformView = (MyWaveformView) popupView.findViewById(R.id.myWaveformView1);
	}
}
