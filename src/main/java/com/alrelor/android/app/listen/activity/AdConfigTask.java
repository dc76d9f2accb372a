/*
 * Checks a remote service for a newer ad and, if one is offered, hands its dialog text to the
 * activity. run reads the stored ad version from the ListenConfigParams preferences and posts it
 * with the device parameters. On a reply whose msg is "new", it saves the reply's version first
 * and then sends a message with code 4353 to activity.messageHandler. Nothing is sent when the
 * request returns null or msg is anything else.
 */
package com.alrelor.android.app.listen.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;

import com.alrelor.android.app.listen.audio3.Logger;
import com.alrelor.android.app.listen.audio3.StorageUtils;
import com.alrelor.android.http.DownloadProvider;
import com.alrelor.android.http.HttpResponse;

/**
 * 广告检测任务
 *
 */
public final class AdConfigTask implements Runnable {
	
	final MyActivity activity;
	
	/**
	 * The read and the write in run share this key, so the version saved after a "new" reply is
	 * the one posted on the next run.
	 */
	private static final String adVersionKey = "settings_ad_version";

	public AdConfigTask(MyActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// Mode 0 is MODE_PRIVATE, and this is the same preferences file FullListItemListener reads
		// the tempo setting from.
		SharedPreferences sharedPreferences = activity.getSharedPreferences("ListenConfigParams", 0);
		//获取本机的广告版本号
		int localVersion = sharedPreferences.getInt(AdConfigTask.adVersionKey, 0);
		
		String updateUrl = "http://www.vendor.example/android/AndroidListenAd.jsp";
		String pathName = null;//输出路径名称
		long timeout = 0;//连接超时时间
		// The body is the single parameter adVersion=<stored version>, passed through
		// deviceInfo.buildParams and then encode; with no stored value it is adVersion=0.
		HttpResponse response = DownloadProvider.request(activity, updateUrl, pathName, activity.deviceInfo.encode(activity.deviceInfo.buildParams("adVersion=" + localVersion)), "application/x-www-form-urlencoded", timeout);
		if (response != null) {
			String jsonResult = response.getBodyAsString("UTF-8");
			Logger.debug(jsonResult);
	        String msg = StorageUtils.getJsonMsg(jsonResult);
			if ("new".equals(msg)) {// 有新广告
				String version = StorageUtils.getJsonString(jsonResult, "version");
				// The reply's version string goes through parseIntOrDefault with 0 passed as the
				// fallback.
				int ver = StorageUtils.parseIntOrDefault(version, 0);
                // 保存广告版本号
                SharedPreferences.Editor editor = sharedPreferences.edit();
            	editor.putInt(AdConfigTask.adVersionKey, ver);
            	// commit writes synchronously, so the new version is stored before the dialog
            	// message goes out.
            	editor.commit();
            	
            	Message message = new Message();
            	Bundle data = new Bundle();
                // The six dialog fields are copied from the reply by key with no checks, so a
                // missing key goes in as whatever getJsonString returns for it.
                data.putString("title", StorageUtils.getJsonString(jsonResult, "title"));
                data.putString("content", StorageUtils.getJsonString(jsonResult, "content"));
                data.putString("determineText", StorageUtils.getJsonString(jsonResult, "determineText"));
                data.putString("cancelText", StorageUtils.getJsonString(jsonResult, "cancelText"));
                data.putString("determineUrl", StorageUtils.getJsonString(jsonResult, "determineUrl"));
                data.putString("cancelUrl", StorageUtils.getJsonString(jsonResult, "cancelUrl"));
                message.setData(data);
                // 广告回调
            	message.what = 4353;
            	activity.messageHandler.sendMessage(message); // 发送消息
			}
		}
	}
}
