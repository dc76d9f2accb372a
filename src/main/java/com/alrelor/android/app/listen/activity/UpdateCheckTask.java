/*
 * Asks a remote service whether a newer app version exists and reports the answer to the activity
 * through messageHandler. run posts the device data and branches on the reply's msg. install and
 * update send code 4353 with dialog text. cancel, any other reply and a failed request send code
 * 4354, but only when silent is false. buildUpdateText joins version, size and notes into the
 * dialog body.
 */
package com.alrelor.android.app.listen.activity;

import android.os.Bundle;
import android.os.Message;

import com.alrelor.android.app.listen.audio3.Logger;
import com.alrelor.android.app.listen.audio3.StorageUtils;
import com.alrelor.android.http.DownloadProvider;
import com.alrelor.android.http.HttpResponse;

/**
 * 版本检测任务
 *
 */
public final class UpdateCheckTask implements Runnable {
	
	final MyActivity activity;
	
	/**
	 * When true, only replies offering an install or update produce a message; the constructor
	 * always overwrites this initializer.
	 */
	private boolean silent = true;

	public UpdateCheckTask(MyActivity activity, boolean silent) {
		this.activity = activity;
		this.silent = silent;
	}

	@Override
	public final void run() {
		String updateUrl = "http://www.vendor.example/android/AndroidListenUpdate.jsp";
		String pathName = null;//输出路径名称
		long timeout = 0;//连接超时时间
		// The body comes from deviceInfo.getPostData with no extra parameters, unlike the ad
		// check's adVersion body.
		HttpResponse response = DownloadProvider.request(activity, updateUrl, pathName, activity.deviceInfo.getPostData(), "application/x-www-form-urlencoded", timeout);
		if (response != null) {
			String jsonResult = response.getBodyAsString("UTF-8");
			Logger.debug(jsonResult);
	        String msg = StorageUtils.getJsonMsg(jsonResult);
			// install and update build the same Bundle apart from the title and button texts;
			// neither sets cancelUrl, unlike AdConfigTask's 4353 message.
			if ("install".equals(msg)) {// 直接安装最新版本
            	Message message = new Message();
            	Bundle data = new Bundle();
                data.putString("title", "下载安装程序");
				data.putString("content", buildUpdateText(StorageUtils.getJsonString(jsonResult, "version"), 
	            			StorageUtils.getJsonString(jsonResult, "size"), StorageUtils.getJsonString(jsonResult, "content")));
                data.putString("determineText", "立即下载安装");
                data.putString("cancelText", "不安装");
                data.putString("determineUrl", StorageUtils.getJsonString(jsonResult, "determineUrl"));
	            // 模态框对话框
                message.setData(data);
            	message.what = 4353; // 消息对象的标识
                
            	activity.messageHandler.sendMessage(message); // 发送消息
			} else if ("update".equals(msg)) {// 有新版本
            	Message message = new Message();
            	Bundle data = new Bundle();
                data.putString("title", "有新版本了!");
                data.putString("content", buildUpdateText(StorageUtils.getJsonString(jsonResult, "version"), 
	            			StorageUtils.getJsonString(jsonResult, "size"), StorageUtils.getJsonString(jsonResult, "content")));
	            data.putString("determineText", "立即更新");
                data.putString("cancelText", "取消更新");
                data.putString("determineUrl", StorageUtils.getJsonString(jsonResult, "determineUrl"));
	            // 模态框对话框
                message.setData(data);
            	message.what = 4353; // 消息对象的标识
                
            	activity.messageHandler.sendMessage(message); // 发送消息
			} else if ("cancel".equals(msg)) {
				// 如果没有版本更新就弹框提示
				if (!silent) {
	            	Message message = new Message();
	            	Bundle data = new Bundle();
	                // The cancel reply's content is passed on as is, even when it is empty or
	                // missing.
	                data.putString("content", StorageUtils.getJsonString(jsonResult, "content"));
                    message.setData(data);
					message.what = 4354;
	                
	            	activity.messageHandler.sendMessage(message); // 发送消息
				}
			} else { // 异常信息
				if (!silent) {
	            	Message message = new Message();
	            	Bundle data = new Bundle();
		        	String content = StorageUtils.getJsonString(jsonResult, "content");
	                // Any other msg, including null, shows the reply's content, or the fixed text
	                // 读取数据失败! when content is null or empty.
	                if (content!=null&&content.length()>0) {
		            	data.putString("content", content);
	                } else {
		            	data.putString("content", "读取数据失败!");
	                }
	                message.setData(data);
				    message.what =  4354;
	                
	            	activity.messageHandler.sendMessage(message); // 发送消息
				}
			}
		} else {
			// A null response gets its own fixed failure text, different from the one for an
			// unrecognized reply.
			if (!silent) {
            	Message message = new Message();
            	Bundle data = new Bundle();
            	data.putString("content", "读取更新信息失败!");
                message.setData(data);
				message.what =  4354;
                
            	activity.messageHandler.sendMessage(message); // 发送消息
			}
		}
	}

	/**
	 * 构造升级提示信息
	 */
	private static String buildUpdateText(String version, String size, String content) {
        // For example, version 2.1, size 3MB and content Bug fixes give 版本编号:2.1, 文件大小:3MB and Bug
        // fixes on three lines; a null argument is appended as the text null.
        StringBuilder text = new StringBuilder();
        text.append("版本编号:").append(version).append("\n");
        text.append("文件大小:").append(size).append("\n");
        text.append(content);
		return text.toString();
	}
}
