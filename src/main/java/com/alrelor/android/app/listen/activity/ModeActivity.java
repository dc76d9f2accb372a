/*
 * Mode screen: it sets a title-less portrait window, fills three text views and dims a background
 * image, then hands service updates and button clicks to handler objects. Back exits to background
 * playback if the service reports playing, and otherwise exits the application.
 */
package com.alrelor.android.app.listen.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrelor.android.app.listen.audio3.Logger;
import com.alrelor.android.app.listen.qqssxhy.R;

/**
 * Mode模式界面
 * 
 */
public class ModeActivity extends MyActivity {
	/**
	 * 响应代码
	 */
	private static final int REQUEST_CODE = 0x1001;

	TextView titleText = null;
	TextView subtitleText = null;
	TextView hintText = null;
	private ImageView backgroundImage = null;
	private Button startButton = null;

	/**
	 * 查找界面控件
	 */
	private void findViews() {
		titleText = (TextView) findViewById(R.id.textView1);
		subtitleText = (TextView) findViewById(R.id.textView2);
		hintText = (TextView) findViewById(R.id.textView3);
		backgroundImage = (ImageView) findViewById(R.id.imageView1);
		startButton = (Button) findViewById(R.id.button1);
		// ImageView alpha runs from 0 to 255, so 34 gives about 13% opacity (34/255 ≈ 0.13).
		backgroundImage.setAlpha(34);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature below must come before setContentView, or Android throws, so the
		// window is configured before the layout is set.
		super.onCreate(savedInstanceState);
		// 不显示标题栏
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 采用纵向版式
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// 设置显示内容
		this.setContentView(R.layout.activity_mode);
		titleText = (TextView) findViewById(R.id.textView1);
		subtitleText = (TextView) findViewById(R.id.textView2);
		hintText = (TextView) findViewById(R.id.textView3);
		backgroundImage = (ImageView) findViewById(R.id.imageView1);
		startButton = (Button) findViewById(R.id.button1);
		backgroundImage.setAlpha(34);
		// The updater and the button listener get this activity, which lets them reach the
		// package-private text views.
		this.setServiceHandler(new ModeStatusUpdater(this));
		startButton.setOnClickListener(new ModeStopListener(this));
	}
	
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		switch (keyCode) {
		// Back is always consumed here, and an exception from the service query is swallowed
		// without exiting.
		case KeyEvent.KEYCODE_BACK:
			try {
				// While playing, the app exits and leaves playback to the service; otherwise the
				// service is stopped as the app exits.
				if (listenService != null && listenService.isPlaying()) {
					this.exitToBackgroundPlayback();
				} else {
					this.exitApplication();
				}
			} catch (Exception e) {
				// ignore
			}
			break;

		default:
			result = super.onKeyDown(keyCode, event);
			break;
		}
		return result;
		
	}



	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Only logs; the content is not refreshed on resume.
		Logger.debug("显示界面.....");

	}

	
}
