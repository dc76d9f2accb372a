package com.alrelor.android.app.listen.audio3;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URLEncoder;

/**
 * 设备信息：版本、设备编号、屏幕大小、剪贴板，以及提交给服务器的参数
 */
public final class ListenManager {

	private final Context context;

	public ListenManager(Context context) {
		this.context = context;
	}

	public final String getVersionName() {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (Exception e) {
			// Returns "" when package info can't be read.
			return "";
		}
	}

	public final String getDeviceKey() {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	public final int getScreenWidth() {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public final int getScreenHeight() {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	/** 剪贴板中的文字，没有时返回 "" */
	public final String getClipboardText() {
		CharSequence text = ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).getText();
		return text != null ? text.toString() : "";
	}

	/** 在参数后面加上版本和设备编号 */
	public final String buildParams(String params) {
		StringBuilder builder = new StringBuilder();
		// Null or empty params get no leading "&". For example, "a=1" becomes
		// "a=1&version=…&deviceKey=…".
		if (params != null && params.length() > 0) {
			builder.append(params).append("&");
		}
		try {
			builder.append("version=").append(URLEncoder.encode(getVersionName(), "UTF-8"));
			// String.valueOf turns a null id into the text "null".
			builder.append("&deviceKey=").append(URLEncoder.encode(String.valueOf(getDeviceKey()), "UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return builder.toString();
	}

	public final byte[] encode(String params) {
		try {
			return params.getBytes("UTF-8");
		} catch (Exception e) {
			// Falls back to the platform default charset.
			return params.getBytes();
		}
	}

	/** 提交页面时带上的参数 */
	public final byte[] getPostData() {
		return encode(buildParams(null));
	}

	public static boolean isIntentResolvable(Context context, Intent intent) {
		// A null intent counts as not resolvable.
		return intent != null && context.getPackageManager().queryIntentActivities(intent, 0).size() > 0;
	}

	/** 听力目录中没有默认课件时，解压程序自带的课件 */
	public static void unzipTestResource() {
		// Skipped once the default lesson exists, so extraction only runs when the lesson is
		// absent.
		if (ListenFiles.getDzdFile().exists()) {
			return;
		}
		File zip = new File(StorageUtils.getCacheDir() + File.separator + "test.zip");
		// The resource name is resolved relative to this class's package.
		InputStream in = ListenManager.class.getResourceAsStream("test.zip");
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(zip);
			byte[] data = new byte[1024];
			for (int cnt = in.read(data); cnt != -1; cnt = in.read(data)) {
				out.write(data, 0, cnt);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				in.close();
				if (out != null) {
					out.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		ListenFiles.unzip(zip, StorageUtils.getListenDir());
		// The temporary zip is deleted after extraction.
		zip.delete();
	}
}
