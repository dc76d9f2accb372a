/*
 * Lists songs read from DzdDao in the order listByRowIdDesc returns them, and lets the user scan
 * for songs, add songs through a file-open popup, or clear the list. onResume calls reloadSongs,
 * which either shows the rows or posts MSG_SHOW_EMPTY to refreshHandler; startScan runs a
 * LocalSoundScanTask on its own thread. scanTask is the single running scan, and starting,
 * reloading, clearing, pausing and back all cancel it first. The popup is rebuilt on each
 * window-focus change so that its height fits the space below the status bar.
 */
package com.alrelor.android.app.listen.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alrelor.android.app.listen.audio2.DzdDao;
import com.alrelor.android.app.listen.qqssxhy.R;
import com.alrelor.android.app.listen.view.FileOpenPopup;
import com.alrelor.android.app.listen.view.PlayBarView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Screen listing songs stored by DzdDao, with a scan task that fills it and a file-open popup
 * keyed by POPUP_FILE_OPEN.
 */
public class LocalSoundActivity extends MyActivity {
	/**
	 * Message codes start at 0x1001 and count up by one; POPUP_FILE_OPEN 0x2001 is also the key passed
	 * to setPopup.
	 */
	final int MSG_RELOAD = 0x1001, MSG_SHOW_EMPTY = MSG_RELOAD + 1,
			MSG_SHOW_LOADING = MSG_RELOAD + 2, MSG_SCAN_FOLDER = MSG_RELOAD + 3,
			MSG_REFRESH_PLAY_BAR = MSG_RELOAD + 4,POPUP_FILE_OPEN = 0x2001;
	private final String refreshParamKey = "HANDLER_REFRESH_SEARCH_PARENT_PRAMS";
	private ImageView backIcon = null, menuIcon = null;
	ListView songListView = null;
	private Button  scanButton,addButton;
	LinearLayout emptyHintLayout;
	LinearLayout loadingLayout = null;
	TextView titleText = null;
	PlayBarView playBar = null;
	
	LocalSoundHandler refreshHandler = new LocalSoundHandler(this);
	/**
	 * Replaced by the DAO's list in reloadSongs, so it can become null when the DAO returns null.
	 */
	List songs = new ArrayList();
	/**
	 * The one scan in progress, or null; it is cancelled and nulled before any new scan or reload.
	 */
	private LocalSoundScanTask scanTask = null;
	String currentPath = null;
	int openType = 0;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_local_sound);
		
		backIcon = (ImageView) findViewById(R.id.imageView0);
		menuIcon = (ImageView) findViewById(R.id.imageView1);
		songListView = (ListView) findViewById(R.id.listView1);
		scanButton = (Button) findViewById(R.id.button1);
		addButton = (Button) findViewById(R.id.button2);
		emptyHintLayout = (LinearLayout) findViewById(R.id.linearLayout1);
		loadingLayout = (LinearLayout) findViewById(R.id.linearLayout2);
		titleText = (TextView) findViewById(R.id.textView1);
		playBar = (PlayBarView) findViewById(R.id.playBarView1);
		
		setServiceHandler(new LocalSoundStatusListener(this));
		setPlaybackHandler(new UpdateReceiverListener(this));
		
		backIcon.setOnClickListener(new OpenMainClickListener(this));
		menuIcon.setOnClickListener(new OptionsMenuClickListener(this));
		scanButton.setOnClickListener(new LocalSoundClickListener(this));
		addButton.setOnClickListener(new LocalSoundCommandClickListener(this));
		
		songListView.setCacheColorHint(0);
		songListView.setAdapter(new LocalSoundAdapter(this));
		// Both item listeners get the activity and work on the same songs list the adapter shows.
		songListView.setOnItemClickListener(new LocalSoundItemClickListener(this));
		songListView.setOnItemLongClickListener(new LocalSoundItemLongClickListener(this));
		
		playBar.setCallback(new LocalSoundControlListener(this));
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {				
		// Item ids 0 to 4 are the cases handled in onOptionsItemSelected.
		menu.add(0, 0, 0, "扫描歌曲");
		menu.add(0, 1, 0, "添加歌曲");
		menu.add(0, 2, 0, "清空");
		menu.add(0, 3, 0, "系统设置");
		menu.add(0, 4, 0, "退出");
		return true;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean intercept = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Back always cancels a running scan. If the loading layout is still visible, the
			// stored songs are reloaded instead of leaving; otherwise the base class handles back.
			if(scanTask != null){
				scanTask.cancel();
				scanTask = null;
			}
			// while scanning, back reloads the list instead of leaving
			if (loadingLayout.getVisibility() == View.VISIBLE) {
				reloadSongs();
				intercept = false;
				break;
			}
		default:
			intercept = super.onKeyDown(keyCode, event);
			break;
		}
		return intercept;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		super.onContextItemSelected(item);
		switch (item.getItemId()) {
		case 0:
			startScan();
			break;
		case 1:
			// Id 1 shows the file-open popup at the bottom center over the list; that popup is
			// registered in onWindowFocusChanged.
			showPopupAtLocation(POPUP_FILE_OPEN, songListView,
					Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		case 2:
			if(scanTask != null){
				scanTask.cancel();
				scanTask = null;
			}
			// Clearing empties the in-memory list and deletes every stored row, so the next
			// reloadSongs also finds nothing.
			songs.clear();
			// Clearing removes the rows from the database too, so the next listing stays empty.
			new DzdDao(this).deleteAll();
			refreshHandler.sendEmptyMessage(MSG_SHOW_EMPTY);
			break;
		case 3:
			showSettingsPopup();
			break;
		case 4:
			exitApplication();
			break;
		default:
			break;
		}
		return true;
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// A scan is not left running once the screen is paused.
		if(scanTask != null){
			scanTask.cancel();
			scanTask = null;
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		reloadSongs();
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Skipped while the help popup is showing. frame.top of the visible display frame is the
		// status bar height, e.g. a 1280 px screen with a 50 px bar gives a 1230 px popup.
		if(!isHelpPopupShowing()){
			Rect frame = new Rect();
			getWindow().findViewById(Window.ID_ANDROID_CONTENT).getWindowVisibleDisplayFrame(frame);
			int statusBarHeight = frame.top;
			setPopup(POPUP_FILE_OPEN, new FileOpenPopup(this, screenWidth, screenHeight - statusBarHeight, 
					new LocalSoundViewListener(this)));
		}
	}
	
	void playFile(File file) {
		if (file != null && file.exists()) {
			Intent intent = new Intent("com.alrelor.android.app.listen.activity.ListenServices.action").setClass(this, ListenServices.class);
			intent.putExtra("FILE_PATH", file.getPath());
			// The path and OPEN_TYPE 1 travel in the intent to ListenServices; a null or missing
			// file only shows a toast.
			intent.putExtra("OPEN_TYPE", 1);
			startService(intent);
		} else {
			Toast.makeText(this, "打开文件失败!", Toast.LENGTH_LONG).show();
		}
	}
	
	/**
	 * Looks up the same views as onCreate does; it only finds them after setContentView.
	 */
	private void findViews() {
		backIcon = (ImageView) findViewById(R.id.imageView0);
		menuIcon = (ImageView) findViewById(R.id.imageView1);
		songListView = (ListView) findViewById(R.id.listView1);
		scanButton = (Button) findViewById(R.id.button1);
		addButton = (Button) findViewById(R.id.button2);
		emptyHintLayout = (LinearLayout) findViewById(R.id.linearLayout1);
		loadingLayout = (LinearLayout) findViewById(R.id.linearLayout2);
		titleText = (TextView) findViewById(R.id.textView1);
		playBar = (PlayBarView) findViewById(R.id.playBarView1);
	}
	
	/**
	 * Builds and registers the same popup as onWindowFocusChanged, under the same help-popup
	 * condition.
	 */
	private void createFileOpenPopup() {
		if (!isHelpPopupShowing()) {
			Rect frame = new Rect();
			getWindow().findViewById(Window.ID_ANDROID_CONTENT).getWindowVisibleDisplayFrame(frame);
			int statusBarHeight = frame.top;
			setPopup(POPUP_FILE_OPEN, new FileOpenPopup(this, screenWidth, screenHeight - statusBarHeight,
					new LocalSoundViewListener(this)));
		}
	}
	
	final void reloadSongs() {
		// Any exception from cancelling is ignored, so the reload still runs.
		try{
			if(scanTask != null){
				scanTask.cancel();
				scanTask = null;
			}
		}catch(Exception e){}
		// The old list is cleared before the field is replaced; the adapter is notified and the
		// empty and loading layouts are hidden only when rows exist.
		songs.clear();
		songs = new DzdDao(this).listByRowIdDesc();
		if (songs != null && songs.size() > 0) {
			((BaseAdapter) songListView.getAdapter()).notifyDataSetChanged();
			songListView.setVisibility(View.VISIBLE);
			emptyHintLayout.setVisibility(View.GONE);
			loadingLayout.setVisibility(View.GONE);
		} else {
			// An empty or null result posts MSG_SHOW_EMPTY so the handler shows the empty
			// state.
			refreshHandler.sendEmptyMessage(MSG_SHOW_EMPTY);
		}
	}
	
	/**
	 * Cancels any earlier scan so that only one scan task is tracked, then runs the new one on a
	 * plain thread.
	 */
	final void startScan() {
		if(scanTask != null){
			scanTask.cancel();
			scanTask = null;
		}
		scanTask = new LocalSoundScanTask(this);
		new Thread(scanTask).start();
	}
	
	/**
	 * Does the same as menu id 2: cancels the scan, clears memory and the database, and posts
	 * MSG_SHOW_EMPTY.
	 */
	private void clearSongs(){
		if(scanTask != null){
			scanTask.cancel();
			scanTask = null;
		}
		songs.clear();
		new DzdDao(this).deleteAll();
		refreshHandler.sendEmptyMessage(MSG_SHOW_EMPTY);
	}
}
