/*
 * Handles result codes posted by StorageCheckTask. Code 1 opens MainActivity and closes the
 * loading screen. Codes 3 and 2 show an error dialog whose OK button finishes the activity.
 */
package com.alrelor.android.app.listen.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.alrelor.android.app.listen.qqssxhy.R;

/**
 * loading 页面的消息处理：跳入主界面或提示存储卡错误
 */
final class LoadingHandler extends Handler {

	final LoadingActivity activity;

	public LoadingHandler(LoadingActivity loadingActivity)
	{
		activity = loadingActivity;
	}

	public void handleMessage(Message message) {
		switch (message.what) {
		case 1:
			// 正常加载就跳入主界面。
			Intent intent = new Intent(activity, MainActivity.class);
			activity.startActivity(intent);
			activity.finish();
			// The zoom animation is set immediately after startActivity and finish, as Android
			// requires for it to apply to this switch.
			activity.overridePendingTransition(R.anim.anim_zoom_in,
                    R.anim.anim_zoom_out);
			break;

		case 3:
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setTitle("错误提示").setMessage(
                    "创建工作文件夹的时候出错了，请检查您存储卡是否正常！").setPositiveButton(
                    "确定",  new ExitDialogRetryListener(this));
			builder.show();
			break;

		case 2:
			AlertDialog.Builder builder1 = new AlertDialog.Builder(activity);
			builder1.setTitle("错误提示").setMessage(
                    "请插入存储卡！").setPositiveButton(
                    "确定", new ExitDialogListener(this));
			builder1.show();
			break;
			
		default:
			break;
		}
		
		// Codes other than 1, 2 and 3 reach only the default Handler processing.
		super.handleMessage(message);
	}

}
