/*
 * Lists favorites read from FavoriteDao, plays one through ListenServices with OPEN_TYPE 2, and
 * can clear them all. onResume calls reloadFavorites, which shows the list when rows exist and
 * otherwise posts MSG_SHOW_EMPTY to refreshHandler. Clearing empties both the in-memory list and
 * the stored rows, then posts MSG_SHOW_EMPTY followed by MSG_REFRESH_PLAY_BAR. The file-open popup
 * is rebuilt on each window-focus change to fit below the status bar.
 */
package com.alrelor.android.app.listen.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.alrelor.android.app.listen.audio2.FavoriteDao;
import com.alrelor.android.app.listen.qqssxhy.R;
import com.alrelor.android.app.listen.view.FileOpenPopup;
import com.alrelor.android.app.listen.view.PlayBarView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Screen listing favorites stored by FavoriteDao, with a file-open popup keyed by POPUP_FILE_OPEN.
 */
public class LoveActivity extends MyActivity {
	/**
	 * Message codes run from 0x1001 to 0x1004; POPUP_FILE_OPEN 0x2001 is the key passed to
	 * setPopup.
	 */
	private final int MSG_RELOAD = 0x1001, MSG_SHOW_EMPTY = MSG_RELOAD + 1,
			MSG_HIDE_LIST = MSG_RELOAD + 2, MSG_REFRESH_PLAY_BAR = MSG_RELOAD + 3,
			POPUP_FILE_OPEN = 0x2001;
	
	private ImageView backIcon = null, menuIcon = null;
	ListView loveListView = null;
	LinearLayout emptyHintLayout = null;
	PlayBarView playBar = null;
	LoveHandler refreshHandler = new LoveHandler(this);
	/**
	 * Replaced by FavoriteDao's list in reloadFavorites, so it can become null when the DAO
	 * returns null.
	 */
	List favorites = new ArrayList();
	String currentPath = null;
	int openType = 0;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_love);

		backIcon = (ImageView) findViewById(R.id.imageView0);
		menuIcon = (ImageView) findViewById(R.id.imageView1);
		loveListView = (ListView) findViewById(R.id.listView1);
		emptyHintLayout = (LinearLayout) findViewById(R.id.linearLayout1);
		playBar = (PlayBarView) findViewById(R.id.playBarView1);
		
		setServiceHandler(new LoveServiceBindListener(this));
		setPlaybackHandler(new LoveUpdateReceiver(this));
		
		backIcon.setOnClickListener(new LoveBackClickListener(this));
		menuIcon.setOnClickListener(new LoveMenuClickListener(this));
		
		loveListView.setCacheColorHint(0);
		loveListView.setAdapter(new LoveAdapter(this));
		loveListView.setOnItemClickListener(new LoveItemClickListener(this));
		loveListView.setOnItemLongClickListener(new LoveItemLongClickListener(this));
		
		playBar.setCallback(new LoveControlListener(this));
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Item ids 0, 1 and 2 are the cases handled in onOptionsItemSelected.
		menu.add(0, 0, 0, "清空");
		menu.add(0, 1, 0, "系统设置");
		menu.add(0, 2, 0,"退出");
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		super.onContextItemSelected(item);
		switch (item.getItemId()) {
		case 0:
			favorites.clear();
			// Stored rows are deleted too, so the next reloadFavorites also finds nothing.
			new FavoriteDao(this).deleteAll();
			// Both messages are posted in order: show the empty hint first, then refresh the play bar.
			refreshHandler.sendEmptyMessage(MSG_SHOW_EMPTY);
			refreshHandler.sendEmptyMessage(MSG_REFRESH_PLAY_BAR);
			break;
		case 1:
			showSettingsPopup();
			break;
		case 2:
			exitApplication();
			break;
		default:
			break;
		}
		return true;
	}
	
	
	@Override
	public void onResume() {
		super.onResume();
		reloadFavorites();
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if(!isHelpPopupShowing()){
			Rect frame = new Rect();
			getWindow().findViewById(Window.ID_ANDROID_CONTENT).getWindowVisibleDisplayFrame(frame);
			int statusBarHeight = frame.top;
			// Skipped while the help popup is showing; the popup height is the screen height minus
			// the status bar height in frame.top, e.g. 1280 - 50 = 1230 px.
			setPopup(POPUP_FILE_OPEN, new FileOpenPopup(this, screenWidth, screenHeight - statusBarHeight, 
					new LoveSearchListener(this)));
		}
	}
	
	void playFile(File file) {
		if (file != null && file.exists()) {
			Intent intent = new Intent("com.alrelor.android.app.listen.activity.ListenServices.action").setClass(this, ListenServices.class);
			intent.putExtra("FILE_PATH", file.getPath());
			// The path and OPEN_TYPE 2 travel in the intent to ListenServices; a null or missing
			// file only shows a toast.
			intent.putExtra("OPEN_TYPE", 2);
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
		loveListView = (ListView) findViewById(R.id.listView1);
		emptyHintLayout = (LinearLayout) findViewById(R.id.linearLayout1);
				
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
					new LoveSearchListener(this)));
		}
	}
	
	final void reloadFavorites() {
		favorites.clear();
		// The adapter is notified and the empty hint hidden only when the DAO returns a non-empty
		// list.
		favorites = new FavoriteDao(this).listAll();
		if (favorites != null && favorites.size() > 0) {
			((BaseAdapter)loveListView.getAdapter()).notifyDataSetChanged();
			loveListView.setVisibility(View.VISIBLE);
			emptyHintLayout.setVisibility(View.GONE);
		} else {
			// Nothing stored: MSG_SHOW_EMPTY lets the handler show the empty hint.
			refreshHandler.sendEmptyMessage(MSG_SHOW_EMPTY);
		}
	}
	
	/**
	 * Does the same as menu id 0, posting MSG_SHOW_EMPTY and then MSG_REFRESH_PLAY_BAR in that
	 * order.
	 */
	private void clearFavorites() {
		favorites.clear();
		new FavoriteDao(this).deleteAll();
		refreshHandler.sendEmptyMessage(MSG_SHOW_EMPTY);
		refreshHandler.sendEmptyMessage(MSG_REFRESH_PLAY_BAR);
	}
}
