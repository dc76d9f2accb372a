/*
 * Shows a portrait loading screen without a title bar, requesting that window feature before
 * setContentView as Android requires, then runs StorageCheckTask on a new thread so the UI thread
 * is not blocked.
 */
package com.alrelor.android.app.listen.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Window;

import com.alrelor.android.app.listen.qqssxhy.R;

public class LoadingActivity extends MyActivity {

	LoadingHandler loadingHandler = new LoadingHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.activity_loading);
		new Thread(new StorageCheckTask(this)).start();
	}

}
