/*
 * Main screen: starts the listen service, wires the category grid, the main grid, the
 * refresh/play/stop icons and the play bar to listener objects, and starts update and ad-config
 * checks on background threads. File URIs arriving in the launch intent or in later intents
 * (onNewIntent) are checked against the supported audio extensions and passed to the service as a
 * start request. Play and stop go through the inherited listenService field, do nothing while it
 * is null, and swallow remote errors. A help popup is shown only while a preference flag is still
 * false, and the flag is set after every focus change.
 */
package com.alrelor.android.app.listen.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.alrelor.android.app.listen.audio3.ListenConstants;
import com.alrelor.android.app.listen.qqssxhy.R;
import com.alrelor.android.app.listen.view.MainGridView;
import com.alrelor.android.app.listen.view.PlayBarView;

import java.io.File;

/**
 * 主界面
 */
public class MainActivity extends MyActivity {
	/**
	 * 请求代码_播放文件
	 */
	private static final int REQUEST_CODE_PLAY = 0x1001;
	
	/**
	 * 帮助弹出框
	 */
	private static final int HELP_DIALOG_ID = 0x2001;
	
	static final String[] TAB_TITLES = new String[] { "书包", "教材", "题库", "更多" };

	/**
	 * 主页面分类GridView
	 */
	private GridView categoryGrid = null;
	/**
	 * 主页GridView
	 */
	private MainGridView mainGrid = null;
	private ImageView refreshIcon , playIcon ;
	private ImageView stopIcon = null;
	/**
	 * 播放控制栏
	 */
	PlayBarView playBar = null;

	/** 主页面Handler */
	MainServiceHandler mainHelper = new MainServiceHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setContentView has to run before the findViewById calls below, or they would return
		// null.
		this.setContentView(R.layout.activity_main);
		// 开启服务
		startService(new Intent("com.alrelor.android.app.listen.activity.ListenServices.action").setClass(this, ListenServices.class));
		categoryGrid = (GridView) findViewById(R.id.gridView1);
		mainGrid = (MainGridView) findViewById(R.id.mainGridView1);
		refreshIcon = (ImageView) findViewById(R.id.imageViewA1);
		playIcon = (ImageView) findViewById(R.id.imageViewA2);
		stopIcon = (ImageView) findViewById(R.id.imageViewA3);
		playBar = (PlayBarView) findViewById(R.id.playBarView1);

		// 创建设置帮助弹出框
		this.setPopup(HELP_DIALOG_ID, this.createHelpPopup(R.drawable.help_main));
		// These handler and listener objects each receive this activity; the package-private
		// members such as playBar, play() and stop() are reachable from classes in the same
		// package.
		this.setServiceHandler(new MainServiceBindListener(this));
		this.setPlaybackHandler(new MainUpdateReceiver(this));
		// 后台任务
		new Thread(new UpdateCheckTask(this, true)).start();
		// Both tasks run on plain threads started in onCreate, so each re-creation of the activity
		// starts them again.
		new Thread(new AdConfigTask(this)).start();

		categoryGrid.setAdapter(new MainTopMenuAdapter(this));
		categoryGrid.setOnItemClickListener(new MainMenuItemClickListener(this));
		mainGrid.setListener(new MainMenuListener(this));
		refreshIcon.setOnClickListener(new MainRefreshListener(this));
		playIcon.setOnClickListener(new MainPlayListener(this));
		stopIcon.setOnClickListener(new MainStopListener(this));
		playBar.setCallback(new ServiceControlListener(this));
		// 处理外部intent
		handleIntent(this.getIntent());
	}
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		switch (keyCode) {
		// Back is consumed here and never reaches super.onKeyDown; an exception from the service
		// query is swallowed, which leaves the screen open with no dialog.
		case KeyEvent.KEYCODE_BACK:
			try {
				// The dialog only appears when the service exists and reports playing;
				// otherwise Back exits at once.
				if (listenService != null && listenService.isPlaying()) {
					// The three buttons are background playback, exit and cancel, and each one's
					// behaviour sits in its own listener class.
					new AlertDialog.Builder(this)
							.setTitle("退出程序")
							.setIcon(R.drawable.resend_normal)
							.setMessage("您需要退出程序吗?")
							.setPositiveButton("后台播放",
									new MainExitDialogListener(this))
							.setNeutralButton("退出程序",
									new MainExitConfirmListener(this))
							.setNegativeButton(
									"取消",
									new MainExitCancelListener(this)).show();
				} else {
					exitApplication();
				}
			} catch (Exception e) {
				// ignore
			}
			break;

		default:
			result = super.onKeyDown(keyCode, event);
			break;
		}
		return result;
	}

	
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// An intent delivered to the running instance gets the same file check as the launch
		// intent in onCreate.
		handleIntent(intent);
	}
	
	/**
	 * 处理其他程序传递过来的文件播放
	 * 
	 * @param intent
	 *            从外界传递过来的Intent
	 */
	private void handleIntent(Intent intent) {
		try {
			if (intent != null) {
				Uri uri = intent.getData();
				if (uri != null) {
					// Only the URI's path is used, so a URI whose path does not name an existing
					// file fails the exists check and is dropped without any message.
					File file = new File(uri.getPath());
					if (file.exists()) {
						boolean vaild = false;
						for (int i = 0; ListenConstants.AUDIO_EXTENSIONS != null
								&& i < ListenConstants.AUDIO_EXTENSIONS.length; i++) {
							String ext = ListenConstants.AUDIO_EXTENSIONS[i];
							// The name is lowercased before endsWith, so "Lesson.MP3" becomes
							// "lesson.mp3" and matches a lowercase entry ".mp3"; an uppercase
							// entry in the list would never match.
							String filename = file.getName().toLowerCase();
							if (filename.endsWith(ext)) {
								vaild = true;
								break;
							}
						}
						if (vaild) { // 支持的文件
							this.openFile(file); // 打开文件
						} else {
							// Only files that exist reach this point, so this message means a
							// wrong extension, not a missing file.
							this.postTextMessage("不支持的文件格式!");
						}

					}
				}
			}
		} catch (Exception e) {
			// ignore
		}
	}

	/**
	 * 打开文件
	 * 
	 * @param file
	 *            文件
	 * */
	private void openFile(File file) {
		if (file != null && file.exists()) {
			// The action and class match the start call in onCreate, so a running service receives
			// this as one more start request carrying FILE_PATH and OPEN_TYPE 0.
			Intent progress = new Intent(
					"com.alrelor.android.app.listen.activity.ListenServices.action").setClass(this, ListenServices.class);
			progress.putExtra("FILE_PATH",
					file.getPath());
			progress.putExtra("OPEN_TYPE",
					0);
			this.startService(progress);
		} else {
			Toast.makeText(this, "打开文件失败!",
					Toast.LENGTH_LONG).show();
		}
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		SharedPreferences sp = getSharedPreferences("ListenConfigParams",
				Context.MODE_PRIVATE);
		boolean showHelp = sp.getBoolean("settings_show_help_main",
				false);
		// An absent key reads as false, so the help popup appears on the first focus change and
		// not after that.
		if (!showHelp) {
			this.showPopupAtLocation(HELP_DIALOG_ID, getWindow()
					.getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		}
		// The flag is written and committed on every focus change, including losing focus, and
		// commit() writes synchronously on the UI thread.
		SharedPreferences.Editor editor = sp.edit();
		editor.putBoolean("settings_show_help_main", true);
		editor.commit();
	}

	/**
	 * 刷新播放栏
	 */
	void refresh() {
		// Posts message 4097 to mainHelper; the work runs later on the handler's looper, not
		// inside this call.
		mainHelper.sendEmptyMessage(4097);
	}

	void play() {
		if (listenService == null) {
			return;
		}
		try {
			// 播放/暂停
			if (listenService.isPlayerLoaded()) {
				listenService.togglePlayPause();
			}
		} catch (RemoteException e) {

		}
	}

	void stop() {
		if (listenService == null) {
			return;
		}
		// A RemoteException is ignored, so against a dead service stop silently does nothing.
		try {
			// 停止播放
			listenService.stopAllPlayback();
		} catch (RemoteException e) {

		}
	}

	/**
	 * 查找界面控件
	 */
	private void findViews() {
		categoryGrid = (GridView) findViewById(R.id.gridView1);
		//主页GridView
		mainGrid = (MainGridView) findViewById(R.id.mainGridView1);
		refreshIcon = (ImageView) findViewById(R.id.imageViewA1);
		playIcon = (ImageView) findViewById(R.id.imageViewA2);
		stopIcon = (ImageView) findViewById(R.id.imageViewA3);
		//播放控制栏
		playBar = (PlayBarView) findViewById(R.id.playBarView1);
	}
	
	
	
	
}
