/*
 * Scans external storage recursively for non-empty .mp3 files, storing each one in a DzdDao and
 * collecting it in a local list. run shows loading, clears the store, and walks the tree
 * depth-first from the storage root. It then replaces activity.songs with the results and posts
 * the reload code. Each directory visited posts its parent folder's name as the title, and cancel
 * clears the scanning flag, which every loop and recursion checks, so a scan stops at the next
 * file.
 */
package com.alrelor.android.app.listen.activity;

import android.os.Bundle;
import android.os.Environment;
import android.os.Message;

import com.alrelor.android.app.listen.audio2.DzdDao;
import com.alrelor.android.app.listen.audio3.ExtensionFilter;
import com.alrelor.android.app.listen.audio3.ListenConstants;
import com.alrelor.android.app.listen.bean.FileItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** 本地声音媒体扫描器.扫描文件  
 */
final class LocalSoundScanTask implements Runnable {
	final LocalSoundActivity activity;
	private boolean scanning;
	private DzdDao songStore;
	private List songs;

	LocalSoundScanTask(LocalSoundActivity localsoundactivity) {
		super();
		activity = localsoundactivity;
		scanning = true;
		songStore = null;
		songs = new ArrayList();
	}

	private void scanDirectory(File dir) {
		if (scanning && (dir != null) && dir.exists()
				&& dir.isDirectory()) {
			Message msg = new Message();
			msg.what = 4100;
			Bundle bundle = new Bundle();
			bundle.putString("HANDLER_REFRESH_SEARCH_PARENT_PRAMS",
					dir.getParentFile().getName());
			msg.setData(bundle);
			activity.refreshHandler.sendMessage(msg);
			File files[] = dir.listFiles(new ExtensionFilter(ListenConstants.AUDIO_EXTENSIONS));
			if (scanning && (files != null && files.length > 0)) {
				for (int i = 0; scanning && (i < files.length); i++) {
					if (files[i].isDirectory()) {
						scanDirectory(files[i]);
					}else if((files[i].getName().toLowerCase().endsWith(".mp3")) && files[i].length() > 0){
						FileItem song = new FileItem(files[i]);
						songs.add(song);
						songStore.insert(song);
					}
				}
			}
		}
	}

	public final void cancel() {
		scanning = false;
	}

	@Override
	public final void run() {
		activity.refreshHandler.sendEmptyMessage(4099);
		// run sets the flag back to true, so cancel only stops a scan that is already running.
		scanning = true;
		songStore = new DzdDao(activity);
		songStore.deleteAll();
		songs.clear();
		scanDirectory(Environment.getExternalStorageDirectory());
		activity.songs.clear();
		for (int i = 0; (songs != null)
				&& (i < songs.size()); i++) {
			activity.songs.add(songs.get(i));
		}
		songs.clear();
		songs = null;
		activity.refreshHandler.sendEmptyMessage(4097);
	}

}
