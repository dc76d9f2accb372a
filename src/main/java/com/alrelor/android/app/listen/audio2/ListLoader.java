package com.alrelor.android.app.listen.audio2;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.alrelor.android.app.listen.audio3.StorageUtils;
import com.alrelor.android.http.DownloadProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 下载课程中缺少的音频文件。消息: 40961 第几个文件(down_number), 40962 已下载的大小(down_seek),
 * 40963 下载失败, 40964 全部下载完毕, 40965 换一句名言。
 */
public final class ListLoader extends Thread {

	private final Context context;
	private final List files;
	private final Handler handler;
	private volatile boolean running = true;
	private volatile DownloadTask task = null;

	public ListLoader(Context context, List files, Handler handler) {
		this.context = context;
		this.files = files;
		this.handler = handler;
	}

	public final void cancel() {
		running = false;
		if (task != null) {
			task.cancel();
		}
	}

	private void send(int what, String key, String value) {
		Message msg = handler.obtainMessage(what);
		Bundle bundle = new Bundle();
		bundle.putString(key, value);
		msg.setData(bundle);
		handler.sendMessage(msg);
	}

	@Override
	public final void run() {
		// 找出没有音频文件的课件
		List missing = new ArrayList();
		// A null list counts as empty. Files whose mp3 exists or that have no remote url are
		// skipped.
		for (int i = 0; files != null && i < files.size(); i++) {
			File f = (File) files.get(i);
			if (!new File(StorageUtils.getMp3FilePath(f)).exists()
					&& StorageUtils.buildRemoteMp3Url(f.getName()) != null) {
				missing.add(f);
			}
		}
		// cancel() takes effect between files. 40965 and the counter are sent before each
		// download.
		for (int i = 0; running && i < missing.size(); i++) {
			File f = (File) missing.get(i);
			handler.sendEmptyMessage(40965);
			// Counter text such as "2/5".
			send(40961, "down_number", (i + 1) + "/" + missing.size());
			task = new DownloadTask(DownloadProvider.getAuthToken(context),
					StorageUtils.buildRemoteMp3Url(f.getName()),
					StorageUtils.getLsFilePath(f), StorageUtils.getMp3FilePath(f), handler);
			Thread thread = new Thread(task);
			thread.start();
			// Size is reported about every 500 ms. join returns early once the download ends.
			while (thread.isAlive()) {
				send(40962, "down_seek", StorageUtils.formatSize((int) task.getDownloadedLength()));
				try {
					thread.join(500);
				} catch (InterruptedException e) {
				}
			}
			// After cancel, neither 40963 nor 40964 is sent.
			if (!running) {
				return;
			}
			// Success is judged only by the mp3 existing. The first failure ends the whole run.
			if (!new File(StorageUtils.getMp3FilePath(f)).exists()) {
				handler.sendEmptyMessage(40963);
				return;
			}
		}
		if (running) {
			handler.sendEmptyMessage(40964);
		}
	}
}
