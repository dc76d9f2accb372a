/*
 * Checks storage for the loading screen and posts a result code to activity.loadingHandler. It
 * posts 1 after unpacking test resources when the card is mounted and the listen folder exists, 3
 * when the folder is missing, and 2 when no card is mounted.
 */
package com.alrelor.android.app.listen.activity;

import java.io.File;

import com.alrelor.android.app.listen.audio3.ListenManager;
import com.alrelor.android.app.listen.audio3.StorageUtils;

/**
 * 检查存储卡和工作目录，准备资源后通知加载页面跳转或提示错误。
 */
final class StorageCheckTask implements Runnable {

	final LoadingActivity activity;

	StorageCheckTask(LoadingActivity loadingActivity)
	{
		this(loadingActivity, (byte) 0);
	}
	
	private StorageCheckTask(LoadingActivity loadingActivity, byte byte0)
	{
		activity = loadingActivity;
	}

	public final void run() {
		try {
			// These sleeps block whichever thread runs this task: about 200 ms before the check
			// and 1 s after unzipping. An interrupt is only printed.
			Thread.sleep(100);
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		
		try {
			Thread.sleep(100);
		} catch (Exception exception1) {
			exception1.printStackTrace();
		}
		
		if (StorageUtils.isExternalStorageMounted()) {
			File file = new File(StorageUtils.getListenDir());

			if (file.exists()) {

				ListenManager.unzipTestResource();
			
				try {
					Thread.sleep(1000);
				} catch (Exception exception2) {
					exception2.printStackTrace();
				}
				
				activity.loadingHandler.sendEmptyMessage(1);
			} else {
				activity.loadingHandler.sendEmptyMessage(3);
			}
		} else {
			activity.loadingHandler.sendEmptyMessage(2);
		}
	}
}
