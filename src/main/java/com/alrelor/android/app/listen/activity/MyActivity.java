/*
 * Base screen for the listening app: it reads display preferences into the shared application
 * object, binds to the listening service while resumed, and offers shared helpers to the screens
 * built on it. Popups are kept in a map keyed by integer id; they are registered with setPopup,
 * shown only while the screen is resumed and has had a focus change, and dismissed in onStop. The
 * service binding and the data and search receivers are set up in onResume and undone in onPause.
 * The system receiver lives from onCreate to onDestroy. Exit paths send the exit broadcast on
 * SYSTEM_BROADCAST_ACTION so that other instances of this screen, all of which register for it in
 * onCreate, can react.
 */
package com.alrelor.android.app.listen.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.os.RemoteException;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.alrelor.android.app.listen.audio2.FavoriteDao;
import com.alrelor.android.app.listen.audio3.AudioFile;
import com.alrelor.android.app.listen.audio3.ListenManager;
import com.alrelor.android.app.listen.audio3.Logger;
import com.alrelor.android.app.listen.audio3.StorageUtils;
import com.alrelor.android.app.listen.bean.MyApplication;
import com.alrelor.android.app.listen.bean.TaskInfo;
import com.alrelor.android.app.listen.qqssxhy.R;
import com.alrelor.android.app.listen.view.PlaySettingsPopup;
import com.alrelor.android.app.listen.view.PlayerMenuView;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;

public class MyActivity extends Activity {
	/**
	 * Message codes; MSG_SHOW_TEXT is what postTextMessage hands to messageHandler.
	 */
	private static final int MSG_SHOW_ACTION_DIALOG = 0x1101;
	private static final int MSG_SHOW_DIALOG = 0x1102;
	private static final int MSG_SEARCH_CLIPBOARD = 0x1103;
	private static final int MSG_SHOW_TEXT = 0x1104;
	/**
	 * Keys into popupWindows: the settings popup goes under POPUP_MENU_ID and the player menu
	 * under POPUP_SETTINGS_ID.
	 */
	private static final int POPUP_MENU_ID = 0x8001;
	private static final int POPUP_SETTINGS_ID = 0x8002;
	/**
	 * Used both as the view id of the animated back button and as the showType extra sent by
	 * openIndexWithType.
	 */
	private static final int BACK_TO_PLAYER_VIEW_ID = 0x5001;

	public static final int POPUP_HELP_ID = 0x2001;

	/**
	 * Raw map from boxed Integer id to PopupWindow; entries are replaced by setPopup or dropped by
	 * removePopup, and dismissing a popup leaves its entry in place.
	 */
	private HashMap popupWindows;

	public MyApplication app;

	public int screenWidth;
	public int screenHeight;
	/**
	 * Starts true in the constructor, is cleared in onPause and set again in onResume; the popup
	 * show methods check it.
	 */
	public boolean isResumed;
	public boolean windowFocused;

	/**
	 * Created in onCreate; the version name and device key for the about text come from it.
	 */
	public ListenManager deviceInfo;

	/**
	 * Starts null, so callers must check it or catch the failure.
	 */
	public IListenService listenService;
	public static final String SYSTEM_BROADCAST_ACTION = "MyActivity.System.Boradcast";
	public static final int BROADCAST_EXIT_TYPE = 0x3001;
	private ServiceConnection serviceConnection;
	private BroadcastReceiver dataUpdateReceiver;
	private BroadcastReceiver searchResultReceiver;

	private BroadcastReceiver systemReceiver;

	public MessageDispatchHandler messageHandler;
	RefreshCallback serviceHandler;
	IntentConsumer playbackHandler;
	IntentResultCallback dialogHandler;
	private DismissCallback menuHandler;
	ExecuteCallback listener;

	/**
	 * Each handler and receiver is built around this instance; the optional callbacks stay null
	 * until their setters are called.
	 */
	public MyActivity() {
		popupWindows = new HashMap();

		isResumed = true;
		windowFocused = false;
		messageHandler = new MessageDispatchHandler(this);
		deviceInfo = null;
		listenService = null;
		serviceHandler = null;
		playbackHandler = null;
		dialogHandler = null;
		menuHandler = null;
		listener = null;
		serviceConnection = new MyServiceConnection(this);
		dataUpdateReceiver = new MyServiceReceiver(this);
		searchResultReceiver = new MyBroadcastReceiver(this);

		systemReceiver = new ShutdownReceiver(this);
	}

	

	/**
	 * PlayerMenuView must be a PopupWindow, since it is stored with setPopup; x is passed on as
	 * the gravity, and y and xOffset as the x and y offsets.
	 */
	void showPopupWindow(View view, int x, int y, int xOffset) {
		PlayerMenuView menuView = new PlayerMenuView(this, screenWidth,
				new SettingChangeListener(this));
		setPopup(POPUP_SETTINGS_ID, menuView);
		showPopupAtLocation(POPUP_SETTINGS_ID,
				view != null ? view : getWindow().getDecorView(), x, y, xOffset);
	}

	/**
	 * Does the same binding as onResume; a failure is only logged.
	 */
	private void bindListenService() {
		try {
			// 绑定 AIDL 服务
			Intent service = new Intent();
			service.setClass(this, ListenServices.class);
			bindService(service, serviceConnection, BIND_AUTO_CREATE);
		} catch (Exception e) {
			Logger.debug("绑定 aidlListenService 时出错！");
		}
	}

	/**
	 * The screen finishes even when the remote call fails, so a mode change always leaves this
	 * screen.
	 */
	private void startRunMode(int mode) {
		try {
			listenService.changeRunMode(mode);
			listenService.openPlayerScreen();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		finish();
	}

	/**
	 * Removes only the map entry; the window is not dismissed, so a showing popup stays on screen.
	 */
	private void removePopup(int id) {
		popupWindows.remove(Integer.valueOf(id));
	}

	/**
	 * Same filter as onResume; must be paired with one unregister call in onPause, since
	 * registering the same receiver twice without unregistering leaves it registered once.
	 */
	private void registerDataReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("ListenServices.data.update");
		registerReceiver(dataUpdateReceiver, filter);
	}

	private void registerSearchReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("broadcast_search_word_result");
		registerReceiver(searchResultReceiver, filter);
	}

	/**
	 * Same registration as onCreate, which is undone in onDestroy.
	 */
	private void registerSystemReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("MyActivity.System.Boradcast");
		registerReceiver(systemReceiver, filter);
	}

	/**
	 * Only acts when desktop subtitles are enabled and the service reports playing. Any
	 * failure is ignored so that exiting still goes ahead.
	 */
	private void showDesktopSubtitle() {
		if (app.getShowSubtitles()) {
			try {
				if (listenService != null
						&& listenService.isPlaying())
					listenService.showFloatingPanel();
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Same steps as the HOME key branch of onKeyDown: floating panel first, then the exit
	 * broadcast, then the home screen, then finish.
	 */
	private void exitToHome() {
		Intent intent;
		showDesktopSubtitle();

		intent = new Intent("MyActivity.System.Boradcast");
		intent.putExtra("SystemBroadcastType", BROADCAST_EXIT_TYPE);
		sendBroadcast(intent);
		intent = new Intent("android.intent.action.MAIN");
		intent.addCategory("android.intent.category.HOME");
		startActivity(intent);
		finish();
	}

	/**
	 * Run mode 1; walk is 2 and custom is 3, and each goes through startRunMode.
	 */
	void startSleepMode() {
		startRunMode(1);
	}

	void startWalkMode() {
		startRunMode(2);
	}

	void startCustomMode() {
		startRunMode(3);
	}

	/**
	 * Applies the background resource chosen in onCreate's preferences; a layout without
	 * activityRootView is skipped, and any error is ignored.
	 */
	void applyDisplayMode() {
		try {
			View view = findViewById(R.id.activityRootView);
			if (view != null)
				view.setBackgroundResource(app.getBackgroundImage());
		} catch (Exception localException) {
			;
		}
	}

	/**
	 * Dismisses each showing popup but keeps every map entry, so a popup can be shown again
	 * without calling setPopup.
	 */
	private void dismissAllPopups() {
		Iterator i = popupWindows.keySet().iterator();

		while (i.hasNext()) {
			int key = ((Integer) i.next()).intValue();
			dismissPopup(key);
		}
	}

	/**
	 * Needs deviceInfo, so it can run only after onCreate; onOptionsItemSelected builds the same
	 * text inline.
	 */
	private String buildAboutText() {
		StringBuilder builder = new StringBuilder();
		builder.append("软件名称：移动英语通之提分听力\r\n\r\n");
		builder.append("版本:").append(deviceInfo.getVersionName()).append("\r\n");
		builder.append("设备编号:\r\n").append(deviceInfo.getDeviceKey())
				.append("\r\n");
		builder.append("\n课件存放路径:\r\n")
				.append(StorageUtils.getSdCardDisplayPath()).append("\r\n");
		builder.append("\n录音文件存放路径:\r\n")
				.append(StorageUtils.getSdCardDisplayPath()).append("/")
				.append("Record").append("\r\n");
		builder.append("\r\n\r\n版权归示例软件工作室所有");
		return builder.toString();
	}

	/**
	 * Result codes: -1 when the dictionary package has no launchable activity, -2 when its
	 * versionCode is below 103000001 (102999999 gives -2), -3 when the package lookup throws, and
	 * 1 once the search broadcast has been sent.
	 */
	public final int searchWordInDict(String word) {
		new ListenManager(this);
		PackageManager manager = getPackageManager();
		Intent intent = manager
				.getLaunchIntentForPackage("com.alrelor.android.app.dict");
		if (ListenManager.isIntentResolvable(this, intent)) {
			try {
				PackageInfo pkgInfo = manager.getPackageInfo(
						"com.alrelor.android.app.dict", 0);
				if (pkgInfo.versionCode < 103000001)
					return -2;
				// The word is sent as a broadcast after filtering its characters, so the
				// dictionary does not open any screen here.
				intent = new Intent("search_word_by_eolearn_dict");
				intent.putExtra("search_word",
						StorageUtils.filterWordChars(word));
				sendBroadcast(intent);
				return 1;
			} catch (Exception e) {
				return -3;
			}
		}
		return -1;
	}

	/**
	 * Full-screen popup sized from the screenWidth and screenHeight read in onCreate; it is not
	 * put in popupWindows, so getHelpPopup finds it only after the caller registers it under
	 * POPUP_HELP_ID.
	 */
	public final PopupWindow createHelpPopup(int bgResId) {
		View v = getLayoutInflater().inflate(R.layout.popup_help, null);
		PopupWindow help = new PopupWindow(v, screenWidth, screenHeight);
		ImageView iv1 = (ImageView) v.findViewById(R.id.imageView1);
		iv1.setImageResource(bgResId);
		help.setOutsideTouchable(false);
		// An empty BitmapDrawable is set so the window has a background drawable while staying
		// visually empty.
		help.setBackgroundDrawable(new BitmapDrawable());
		help.setFocusable(true);
		help.setTouchInterceptor(new PopupDismissListener(this, help));
		return help;
	}

	/**
	 * Unlike exitToBackgroundPlayback, this stops the listening service; a failure to stop is
	 * ignored so the broadcast and finish still happen.
	 */
	protected void exitApplication() {
		try {
			stopService(new Intent(
					"com.alrelor.android.app.listen.activity.ListenServices.action").setClass(this, ListenServices.class));
		} catch (Exception exception) {
		}
		Intent intent = new Intent("MyActivity.System.Boradcast");
		intent.putExtra("SystemBroadcastType", BROADCAST_EXIT_TYPE);
		sendBroadcast(intent);
		finish();
	}

	/**
	 * Shows nothing unless the screen is resumed, has had a focus change, the id is registered,
	 * and the window is not already showing; there is no retry later.
	 */
	public final void showPopupAtLocation(int id, View anchor, int gravity, int x,
			int y) {
		PopupWindow window = (PopupWindow) popupWindows.get(Integer.valueOf(id));
		if (isResumed && windowFocused && window != null
				&& !window.isShowing())
			window.showAtLocation(anchor, gravity, x, y);
	}

	/**
	 * The old window under this id is dismissed first, because once the map entry is overwritten
	 * nothing else can reach it to dismiss it.
	 */
	public final void setPopup(int id, PopupWindow window) {
		dismissPopup(id);
		popupWindows.put(Integer.valueOf(id), window);
	}

	/**
	 * The back button image is placed in the anchor's parent with FrameLayout layout params, so
	 * that parent is expected to be a FrameLayout; without an anchor nothing happens.
	 */
	protected final void animateBackButton(View anchor, int startX, int endX,
			int startY, int endY) {
		if (anchor != null) {
			ImageView view;
			ViewGroup container;
			container = (ViewGroup) anchor.getParent();
			view = (ImageView) container.findViewById(BACK_TO_PLAYER_VIEW_ID);
			// Created once and reused on later calls because it is found by
			// BACK_TO_PLAYER_VIEW_ID.
			if (view == null) {
				view = new ImageView(this);
				view.setId(BACK_TO_PLAYER_VIEW_ID);
				FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
						FrameLayout.LayoutParams.WRAP_CONTENT,
						FrameLayout.LayoutParams.WRAP_CONTENT);
				view.setLayoutParams(layoutParams);
				view.setImageResource(R.drawable.back_to_player_pressed);
				container.addView(view);
			}
			view = (ImageView) container.findViewById(BACK_TO_PLAYER_VIEW_ID);
			if (view != null) {
				TranslateAnimation trans;

				// Moves from (startX, startY) to (endX, endY) while fading from fully opaque to
				// transparent, both over 1000 ms, since the set shares its duration with its
				// children.
				trans = new TranslateAnimation(startX, endX, startY, endY);
				AlphaAnimation alpha = new AlphaAnimation(1.0F, 0.0F);
				AnimationSet animSet = new AnimationSet(true);
				animSet.addAnimation(trans);
				animSet.addAnimation(alpha);
				animSet.setDuration(1000);
				view.setAnimation(animSet);
				animSet.startNow();
				animSet.setAnimationListener(new ViewVisibilityListener(this,
						view));
			}
		}
	}

	public final void setListener(ExecuteCallback listener) {
		this.listener = listener;
	}

	protected final void setMenuHandler(DismissCallback menuHandler) {
		this.menuHandler = menuHandler;
	}

	protected final void setPlaybackHandler(IntentConsumer playbackHandler) {
		this.playbackHandler = playbackHandler;
	}

	protected final void setDialogHandler(IntentResultCallback dialogHandler) {
		this.dialogHandler = dialogHandler;
	}

	protected final void setServiceHandler(RefreshCallback serviceHandler) {
		this.serviceHandler = serviceHandler;
	}

	/**
	 * Opens the recitation insert screen with word, phonetic and description extras when something
	 * can handle the PICK intent; otherwise asks whether to install the dictionary app.
	 */
	public final void addToRecitation(String word, String pho, String des) {
		new ListenManager(this);

		Intent intent = new Intent(
				"android.intent.action.PICK",
				Uri.parse("com.alrelor.android.app.recitenote.activity.InsertActivity.scheme://com.alrelor.android.app.recitenote.activity.InsertActivity.path/"));
		if (ListenManager.isIntentResolvable(this, intent)) {
			intent.putExtra("word", word);
			intent.putExtra("pho", pho);
			intent.putExtra("des", des);
			startActivity(intent);
		} else {
			new AlertDialog.Builder(this)
					.setTitle("提示")
					.setIcon(R.drawable.resend_normal)
					.setMessage(
							"该功能需要《友乐词典》程序的支持，系统检测到您还未安装《友乐词典》。请问您需要下载程序安装吗？")
					.setPositiveButton("立即安装", new InstallDictListener(this))
					.setNegativeButton("不安装", 
							new IgnoreDialogListener(this)).show();
		}
	}

	/**
	 * With del set, the favorite matching the service's current path is removed; otherwise a new
	 * favorite is added for that path if the file exists. Only RemoteException is caught.
	 */
	public final void updateRecord(boolean del) {
		try {
			if (listenService != null) {
				String path = listenService.getCurrentPath();
				if (path != null)
					if (del) {
						FavoriteDao dao = new FavoriteDao(this);
						TaskInfo record = dao.findByPath(path);
						if (record != null) {
							dao.deleteById(record.getId());
						}
					} else {
						File file = new File(path);
						if (file.exists()) {
							TaskInfo record = new TaskInfo();
							record.setTitle(listenService.getTitle());
							// The record splits the path: for /sdcard/a/b.mp3 the path field gets
							// b.mp3, setMd5 gets /sdcard/a, and setSize gets the current time in
							// milliseconds.
							record.setPath(file.getName());
							record.setMd5(file.getParent());
							record.setSize(System.currentTimeMillis());
							// For mp3 files the artist is read from the file itself; for any other
							// file the service's file name is stored instead.
							if (file.getName().toLowerCase().endsWith(".mp3")) {
								String artist = new AudioFile(path).getArtist();
								record.setUrl(artist);
							} else {
								String fileName = listenService.getFileName();
								record.setUrl(fileName);
							}
							FavoriteDao dao = new FavoriteDao(this);
							dao.add(record);
						}
					}
			}
		} catch (RemoteException exception) {
			;
		}
		return;
	}

	/**
	 * Does the same as updateRecord for a file given by directory and name, without the service; a
	 * null path or parent, or a missing file, does nothing, and any exception is ignored.
	 */
	public final void updateFileRecord(boolean del, String title,
			String path, String parent) {
		if (path != null && parent != null) {

			// For parent /sdcard/a and path b.mp3 this is /sdcard/a/b.mp3 with the platform
			// separator.
			File file = new File((new StringBuilder()).append(parent)
					.append(File.separator).append(path).toString());
			FavoriteDao dao;
			if (file.exists())
				try {
					if (del) {
						dao = new FavoriteDao(this);
						TaskInfo record = dao.findByFile(file);
						if (record != null) {
							dao.deleteById(record.getId());
						}
					} else {
						if (file.exists()) {
							TaskInfo record = new TaskInfo();
							// With no title, the file name is used, so the title and path fields
							// hold the same value.
							record.setTitle(title == null ? file.getName()
									: title);
							record.setPath(file.getName());
							record.setMd5(file.getParent());
							record.setSize(System.currentTimeMillis());
							if (file.getName().toLowerCase().endsWith(".mp3")) {
								String artist = new AudioFile(file.getPath())
										.getArtist();
								record.setUrl(artist);
							} else {
								// The file's own name, as the service reports it for its current item;
								// the given file need not be that item, and the service may be unbound.
								String fileName = file.getName();
								record.setUrl(fileName);
							}
							FavoriteDao dao2 = new FavoriteDao(this);
							dao2.add(record);
						}
					}
				} catch (Exception localException1) {
					;
				}
		}
		return;
	}

	/**
	 * Same conditions as showPopupAtLocation, but always centered on the decor view with no
	 * offset.
	 */
	public final void showPopupCentered(int id) {
		PopupWindow window = (PopupWindow) popupWindows.get(Integer.valueOf(id));
		if (isResumed && windowFocused && window != null
				&& !window.isShowing()) {
			View view = getWindow().getDecorView();
			window.showAtLocation(view, Gravity.CENTER, 0, 0);
		}
	}

	/**
	 * A null or empty word returns before any intent is built; otherwise the search screen is
	 * started for a result with request code 1.
	 */
	public final void openDictSearch(String word) {
		Intent intent;

		if (word == null || word.length() <= 0)
			return;
		new ListenManager(this);
		intent = new Intent(
				"android.intent.action.PICK",
				Uri.parse("com.alrelor.android.app.dict.activity.SearchWordApiActivity.scheme://com.alrelor.android.app.dict.activity.SearchWordApiActivity.path/"));

		if (ListenManager.isIntentResolvable(this, intent)) {
			intent.putExtra("word", word);
			startActivityForResult(intent, 1);
		} else {
			new AlertDialog.Builder(this)
					.setTitle("提示")
					.setIcon(R.drawable.resend_normal)
					.setMessage(
							"该功能需要《友乐词典》程序的支持，系统检测到您还未安装《友乐词典》。请问您需要下载程序安装吗？")
					.setPositiveButton("立即安装", new InstallDictListener(this))
					.setNegativeButton("不安装",
							new CancelDialogListener(this)).show();
		}
	}

	/**
	 * The four item positions are 0 to 3 in the order shown; MyMenuDialogListener receives the
	 * chosen position.
	 */
	protected final void showModeDialog() {
		new AlertDialog
				.Builder(this)
				.setTitle("模式")
				.setItems(new String[] { "睡眠模式", "行走模式", "自定义模式", "模式设置" },
						new MyMenuDialogListener(this))
				.setNegativeButton("取消", null).show();
	}

	/**
	 * Leaves the map entry in place; an unknown id or a hidden window does nothing.
	 */
	public final void dismissPopup(int id) {
		PopupWindow window = (PopupWindow) popupWindows.get(Integer.valueOf(id));
		if (window != null && window.isShowing())
			window.dismiss();
	}

	/**
	 * Opens the dictionary index; the word extra is added only when the word is non-empty.
	 */
	public final void openDictIndex(String word) {
		new ListenManager(this);

		Intent intent = new Intent(
				"android.intent.action.PICK",
				Uri.parse("com.alrelor.android.app.dict.activity.IndexActivity.scheme://com.alrelor.android.app.dict.activity.IndexActivity.path/"));
		if (ListenManager.isIntentResolvable(this, intent)) {
			if (word != null && word.length() > 0)
				intent.putExtra("word", word);
			startActivity(intent);
		} else {
			new AlertDialog.Builder(this)
					.setTitle("提示")
					.setIcon(R.drawable.resend_normal)
					.setMessage(
							"该功能需要《友乐词典》程序的支持，系统检测到您还未安装《友乐词典》。请问您需要下载程序安装吗？")
					.setPositiveButton("立即安装", new InstallDictListener(this))
					.setNegativeButton("不安装",
							new DismissDialogListener(this)).show();
		}
	}

	/**
	 * Sends the exit broadcast and finishes but leaves the service running, so playback can go on
	 * behind the floating panel.
	 */
	protected final void exitToBackgroundPlayback() {
		showDesktopSubtitle();

		Intent intent = new Intent("MyActivity.System.Boradcast");
		intent.putExtra("SystemBroadcastType", BROADCAST_EXIT_TYPE);
		sendBroadcast(intent);
		finish();
	}

	/**
	 * Calls handleMessage directly instead of sending the message, so it runs at once on the
	 * caller's thread; empty or null text is dropped.
	 */
	protected final void postTextMessage(String text) {
		if (text != null && text.length() > 0) {
			Message msg = new Message();
			msg.what = MSG_SHOW_TEXT;
			Bundle data = new Bundle();
			data.putString("BUNDLE_MSG_TEXT_KEY", text);
			msg.setData(data);
			messageHandler.handleMessage(msg);
		}
	}

	/**
	 * The popup is built with listenService as it is at this moment, which is null until the
	 * service connects; it is anchored at the bottom center of the decor view.
	 */
	public final void showSettingsPopup() {
		DelayedActionTask task = new DelayedActionTask(this);
		PlaySettingsPopup settings = new PlaySettingsPopup(this,
				listenService, task);
		setPopup(POPUP_MENU_ID, settings);
		View view = getWindow().getDecorView();
		showPopupAtLocation(POPUP_MENU_ID, view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	/**
	 * The int id is boxed to Integer, which matches the boxed keys stored by setPopup.
	 */
	public final PopupWindow getHelpPopup() {
		PopupWindow popupwindow = (PopupWindow) popupWindows.get(POPUP_HELP_ID);
		return popupwindow;
	}

	/**
	 * True once a window is registered under POPUP_HELP_ID, whether or not it is on screen.
	 */
	public final boolean isHelpPopupShowing() {
		return popupWindows.get(POPUP_HELP_ID) != null;
	}

	public final void shareApp() {
		Intent intent = new Intent("android.intent.action.SEND");
		intent.setType("text/plain");
		intent.putExtra("android.intent.extra.SUBJECT", "分享给好友");
		intent.putExtra(
				"android.intent.extra.TEXT",
				(new StringBuilder())
						.append("我正在使用移动英语通，很棒，你也试试:")
						.append("http://www.download.example/android/AndroidListen.jsp")
						.toString());
		// The chooser is titled with this screen's title.
		intent = Intent.createChooser(intent, getTitle());
		startActivity(intent);
	}

	/**
	 * Opens the dictionary index with showType set to BACK_TO_PLAYER_VIEW_ID (0x5001) and no word.
	 */
	public final void openIndexWithType() {
		Intent intent;

		new ListenManager(this);
		intent = new Intent(
				"android.intent.action.PICK",
				Uri.parse("com.alrelor.android.app.dict.activity.IndexActivity.scheme://com.alrelor.android.app.dict.activity.IndexActivity.path/"));
		if (ListenManager.isIntentResolvable(this, intent)) {
			intent.putExtra("showType", BACK_TO_PLAYER_VIEW_ID);
			startActivity(intent);
		} else {
			new AlertDialog.Builder(this)
					.setTitle("提示")
					.setIcon(R.drawable.resend_normal)
					.setMessage(
							"该功能需要《友乐词典》程序的支持，系统检测到您还未安装《友乐词典》。请问您需要下载程序安装吗？")
					.setPositiveButton("立即安装", new InstallDictListener(this))
					.setNegativeButton("不安装",
							new ConfirmDialogListener(this)).show();
		}
	}

	public void onAttachedToWindow() {
		// The keyguard type (2004) hands the HOME key to onKeyDown. From Android 4.0 (14) on, the
		// window type can no longer be changed once the window is added, so it is set before that only.
		if (android.os.Build.VERSION.SDK_INT < 14) getWindow().setType(WindowManager.LayoutParams.TYPE_KEYGUARD);
		super.onAttachedToWindow();
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must be requested before any content view is set, or the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		SharedPreferences preferences;
		Display display;

		// Mode 0 is the private mode; the same file name is shared with the rest of the app.
		preferences = getSharedPreferences("ListenConfigParams", 0);
		app = (MyApplication) getApplicationContext();
		app.setShowSubtitles(preferences.getBoolean(
				"settings_show_desktop_subtitle", true));
		// The language type is stored as a string and parsed, falling back to 1.
		app.setShowText(StorageUtils.parseIntOrDefault(
				preferences.getString("settings_show_lang_type", "1"), 1));
		app.setShowPictures(preferences
				.getBoolean("settings_show_image", true));
		int ecolor = StorageUtils.parseIntOrDefault(
				preferences.getString("settings_style_text_color", "0"), 0);
		// A stored value of 0, the default, keeps the application's current colors; only positive
		// values override them, and the same holds for the highlight color and background below.
		if (ecolor > 0) {
			app.setChineseFontColor(ecolor);
			app.setEnglishFontColor(ecolor);
		}
		int hcolor = StorageUtils.parseIntOrDefault(
				preferences.getString("settings_style_highlight_text_color",
						"0"), 0);
		if (hcolor > 0) {
			app.setHighlightColor(hcolor);
		}
		int resid = StorageUtils.parseIntOrDefault(
				preferences.getString("settings_style_bg_image", "0"), 0);
		if (resid > 0) {
			app.setBackgroundImage(resid);
		}
		display = getWindowManager().getDefaultDisplay();
		// Read once here; the popups built later size themselves from these values, so a size
		// change after creation is not picked up.
		screenWidth = display.getWidth();
		screenHeight = display.getHeight();
		deviceInfo = new ListenManager(this);

		IntentFilter localIntentFilter = new IntentFilter();
		localIntentFilter.addAction("MyActivity.System.Boradcast");
		// Registered for the life of the screen, unlike the data and search receivers, which
		// follow onResume and onPause.
		registerReceiver(systemReceiver, localIntentFilter);
	}

	/**
	 * Item ids 0 to 5 are the cases handled in onOptionsItemSelected.
	 */
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(0, 0, 0, "检查更新");
		menu.add(0, 1, 0, "情景模式");
		menu.add(0, 2, 0, "软件分享");
		menu.add(0, 3, 0, "关于软件");
		menu.add(0, 4, 0, "系统设置");
		menu.add(0, 5, 0, "退出程序");
		return super.onCreateOptionsMenu(menu);
	}

	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in onCreate.
		unregisterReceiver(systemReceiver);
	}

	/**
	 * Only HOME is handled here, with the same steps as exitToHome; every key, HOME included, is
	 * still passed on to the superclass.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		Logger.debug((new StringBuilder()).append("按下:").append(keyCode)
				.toString());
		switch (keyCode) {
		default:
			break;

		case KeyEvent.KEYCODE_HOME: // Home键
			showDesktopSubtitle();
			final Intent intent = new Intent(MyActivity.SYSTEM_BROADCAST_ACTION);
			intent.putExtra("SystemBroadcastType", MyActivity.BROADCAST_EXIT_TYPE);
			sendBroadcast(intent);
			final Intent backHome = new Intent("android.intent.action.MAIN");
			backHome.addCategory("android.intent.category.HOME");
			startActivity(backHome);
			MyActivity.this.finish();
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		super.onContextItemSelected(item);
		Logger.debug((new StringBuilder()).append("点击了:")
				.append(item.getItemId()).toString());
		switch (item.getItemId()) {
		default:
			break;

		case 0:
			// The update check runs on a new thread so the menu callback returns at once; the
			// toast appears before any result.
			Thread task = new Thread(new UpdateCheckTask(this, false));
			task.start();
			Toast.makeText(this, "检查更新中...", Toast.LENGTH_SHORT).show();
			break;

		case 1:
			showModeDialog();
			break;

		case 2:
			shareApp();
			break;

		case 3:
			String text = (new StringBuilder()).append("软件名称：移动英语通之提分听力\r\n\r\n")
					.append("版本:").append(deviceInfo.getVersionName())
					.append("\r\n").append("设备编号:\r\n")
					.append(deviceInfo.getDeviceKey()).append("\r\n")
					.append("\n课件存放路径:\r\n")
					.append(StorageUtils.getSdCardDisplayPath()).append("\r\n")
					.append("\n录音文件存放路径:\r\n")
					.append(StorageUtils.getSdCardDisplayPath()).append("/")
					.append("Record").append("\r\n")
					.append("\r\n\r\n版权归示例软件工作室所有").toString();
			new AlertDialog.Builder(this).setTitle("关于").setMessage(text)
					.setPositiveButton("确定", 
							new SkipDialogListener(this)).show();
			break;

		case 4:
			// A set menuHandler takes precedence; the settings popup is shown only when none has
			// been set.
			if (menuHandler != null)
				menuHandler.dismiss();
			else
				showSettingsPopup();
			break;

		case 5:
			exitApplication();
			break;

		}
		// Reports every item as handled, including ids not in the switch.
		return true;
	}

	public void onPause() {
		super.onPause();
		// Cleared before anything else, so popups requested from here on are not shown.
		isResumed = false;

		// 取消注册数据接收器
		unregisterReceiver(dataUpdateReceiver);
		unregisterReceiver(searchResultReceiver);
		// 解除绑定 AIDL 服务
		try {
			// Unbinding when no binding exists throws, which is caught and logged.
			unbindService(serviceConnection);
		} catch (Exception e) {
			Logger.debug("释放绑定  AidlListenService 时出错！");
		}
	}

	public void onResume() {
		super.onResume();
		// Runs each time the screen comes back, so a background changed elsewhere is applied on
		// return.
		applyDisplayMode();

		isResumed = true;
		// 绑定 AIDL 服务
		try {
			Intent service = new Intent();
			service.setClass(this, ListenServices.class);
			// Binding here and unbinding in onPause ties the service connection to the resumed
			// period; listenService may still be null just after this call.
			bindService(service, serviceConnection, BIND_AUTO_CREATE);
		} catch (Exception e) {
			Logger.debug("绑定 aidlListenService 时出错！");
		}

		// 注册到 Service 的数据接收器
		IntentFilter filter = new IntentFilter();
		filter.addAction("ListenServices.data.update");
		// Each receiver registered here is unregistered in onPause; the two calls must stay
		// paired.
		registerReceiver(dataUpdateReceiver, filter);

		IntentFilter searchIntentFilter = new IntentFilter();
		searchIntentFilter.addAction("broadcast_search_word_result");
		registerReceiver(searchResultReceiver, searchIntentFilter);
	}

	public void onStart() {
		super.onStart();
	}

	public void onStop() {
		super.onStop();
		// Same loop as dismissAllPopups: showing popups are closed, but their entries remain for
		// reuse.
		Iterator iterator = popupWindows.keySet().iterator();

		while (iterator.hasNext()) {
			int key = ((Integer) iterator.next()).intValue();
			dismissPopup(key);
		}
	}

	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Set to true on any focus change, gained or lost, so after the first change the popup
		// show methods no longer depend on focus.
		windowFocused = true;
	}
}
