package com.alrelor.android.app.listen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alrelor.android.app.listen.AppHost;
import com.alrelor.android.app.listen.audio2.FavoriteDao;
import com.alrelor.android.app.listen.audio3.ListenConstants;
import com.alrelor.android.app.listen.audio3.ListenFiles;
import com.alrelor.android.app.listen.qqssxhy.R;
import com.alrelor.android.app.listen.view.PlaySettingsPopup;
import com.alrelor.android.app.listen.view.PlayerMenuView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.Arrays;

/** The main screen: tiles, tabs, play bar, Back and files handed over by other apps. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private AppHost host;

	@Before
	public void setUp() throws Exception {
		host = new AppHost();
	}

	@After
	public void tearDown() {
		host.stop();
	}

	/**
	 * Launches the app and waits up to 10 s for the main screen. The cast fails if a different
	 * screen ends up on top.
	 */
	static MainActivity main(AppHost host) {
		host.launch();
		return (MainActivity) host.runUntil(MainActivity.class, 10000);
	}

	/** Clicks the view showing the text, or its nearest clickable parent. */
	static void clickText(View root, String text) {
		View v = find(root, text);
		assertNotNull(text, v);
		// Climbs from the text to the first ancestor with a click listener. A text with no
		// clickable ancestor ends in an exception rather than a silent miss.
		while (!v.hasOnClickListeners()) {
			v = (View) v.getParent();
		}
		v.performClick();
	}

	static View find(View v, String text) {
		// Searches depth first in child order and returns the first match, so a text shown twice
		// is clicked where it first appears.
		if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
			return v;
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View found = find(((ViewGroup) v).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	static int countTextColour(View v, int colour) {
		// Adds up over the whole subtree. Only TextViews with this id and exactly this colour
		// count.
		int n = v instanceof TextView && v.getId() == 4114 && ((TextView) v).getCurrentTextColor() == colour ? 1 : 0;
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			n += countTextColour(((ViewGroup) v).getChildAt(i), colour);
		}
		return n;
	}

	static void clickItem(AdapterView<?> list, int position) {
		// The position is used as both the child index and the item id. The child index equals the
		// position only while row 0 is the first row laid out.
		list.performItemClick(list.getChildAt(position), position, position);
	}

	/** Plays the sample lesson as a tap on it in the lesson list does. */
	static MainActivity playLesson(AppHost host) {
		MainActivity m = main(host);
		openLesson(host, m);
		return m;
	}

	private static void openLesson(AppHost host, MainActivity m) {
		m.startService(new Intent(m, ListenServices.class)
				.putExtra("FILE_PATH", ListenFiles.getDzdFile().getPath()).putExtra("OPEN_TYPE", 0));
		// Gives the service 500 ms to load the lesson and start playing before callers assert on
		// it.
		host.run(500);
	}

	@Test
	public void tilesOpenTheirScreens() {
		MainActivity m = main(host);
		// the window keeps its type: since Android 4.0 a change after it is added fails
		assertEquals(WindowManager.LayoutParams.TYPE_BASE_APPLICATION, m.getWindow().getAttributes().type);
		// Tiles and screens pair by index, so both arrays must keep the same order and length.
		String[] tiles = { "本地教材", "本地音频", "我的最爱", "我的录音" };
		Class<?>[] screens = { LocalListenActivity.class, LocalSoundActivity.class, LoveActivity.class, RecordFileActivity.class };
		for (int i = 0; i < tiles.length; i++) {
			clickText(m.findViewById(R.id.mainGridView1), tiles[i]);
			assertTrue(tiles[i], screens[i].isInstance(host.runUntil(screens[i].asSubclass(Activity.class), 3000)));
			host.top().findViewById(R.id.imageView0).performClick(); // back icon
			host.run(100);
			assertEquals(m, host.top());
		}
	}

	@Test
	public void dictionaryTilesOfferInstallWhenTheDictionaryIsMissing() {
		MainActivity m = main(host);
		clickText(m.findViewById(R.id.mainGridView1), "生词本");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(dialog).getMessage().toString().contains("友乐词典"));
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		host.run(100);
		// The last intent sent out of the app sits at the end of host.outside.
		Intent install = host.outside.get(host.outside.size() - 1);
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals(ListenConstants.DICT_URL, install.getDataString());

		// with the dictionary installed, 词典 opens its index instead
		Intent index = new Intent(Intent.ACTION_PICK, Uri.parse(
				"com.alrelor.android.app.dict.activity.IndexActivity.scheme://com.alrelor.android.app.dict.activity.IndexActivity.path/"));
		// Resolving this exact PICK intent is what makes the dictionary count as installed.
		ResolveInfo info = new ResolveInfo();
		info.activityInfo = new ActivityInfo();
		info.activityInfo.packageName = "com.alrelor.android.app.dict";
		info.activityInfo.name = "IndexActivity";
		shadowOf(host.app.getPackageManager()).addResolveInfoForIntent(index, info);
		clickText(m.findViewById(R.id.mainGridView1), "词典");
		host.run(100);
		assertEquals(index.getData(), host.outside.get(host.outside.size() - 1).getData());
		// The same latest dialog means 词典 raised no second install prompt.
		assertEquals(dialog, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void tabsOpenTheOnlinePages() {
		MainActivity m = main(host);
		GridView tabs = m.findViewById(R.id.gridView1);
		Class<?>[] pages = { PageActivity.class, WebListenActivity.class, WebActivity.class };
		for (int i = 0; i < pages.length; i++) {
			// Tab positions 1 to 3 map to the pages in order. Position 0 is not clicked here.
			clickItem(tabs, i + 1);
			assertTrue(pages[i].isInstance(host.runUntil(pages[i].asSubclass(Activity.class), 3000)));
			host.top().finish();
			host.run(100);
		}
	}

	@Test
	public void playBarAndShortcutsShowAndDriveTheLesson() throws Exception {
		File first = ListenFiles.getDzdFile();
		MainActivity m = playLesson(host);
		TextView title = m.playBar.findViewById(R.id.textViewP1);
		assertEquals(m.listenService.getTitle(), title.getText().toString());
		assertTrue(m.listenService.isPlaying());

		GridView bar = m.playBar.findViewById(R.id.gridView1);
		clickItem(bar, 1); // pause
		host.run(200);
		assertFalse(m.listenService.isPlaying());
		m.findViewById(R.id.imageViewA2).performClick(); // play again
		host.run(200);
		assertTrue(m.listenService.isPlaying());

		clickItem(bar, 3); // favourite on
		FavoriteDao love = new FavoriteDao(m);
		assertTrue(love.existsPath(first.getPath()));
		host.run(100);
		clickItem(bar, 3); // and off again
		// Turning the favourite off is checked with no run in between, so the removal must happen
		// inside the click.
		assertFalse(love.existsPath(first.getPath()));

		// a second lesson of the same series: "next" opens it and the bar shows its title
		File second = new File(first.getParent(), "000_002.dzd");
		byte[] lesson = Files.readAllBytes(first.toPath());
		// ISO-8859-1 maps each byte to one char, so the index of the first newline is also its
		// byte offset. UTF-8 decoding could shift it.
		int titleEnd = new String(lesson, StandardCharsets.ISO_8859_1).indexOf('\n');
		Files.write(second.toPath(), "Lesson Two".getBytes(StandardCharsets.UTF_8));
		// The second lesson is "Lesson Two" followed by everything in the first lesson from its
		// first '\n' on. For example, a first line of 10 bytes gives 10 title bytes plus the tail
		// copied from offset 10.
		Files.write(second.toPath(), Arrays.copyOfRange(lesson, titleEnd, lesson.length), StandardOpenOption.APPEND);
		// The lesson needs audio with the same base name, 000_002.
		Files.copy(new File(first.getParent(), "000_001.mp3").toPath(), new File(first.getParent(), "000_002.mp3").toPath());
		clickItem(bar, 2);
		host.run(500);
		assertEquals(second.getPath(), m.listenService.getCurrentPath());
		assertEquals("Lesson Two", title.getText().toString());
	}

	@Test
	public void stopIconStopsPlaybackAndALessonOpenedAfterwardsPlays() throws Exception {
		MainActivity m = playLesson(host);
		m.findViewById(R.id.imageViewA3).performClick(); // stop
		host.run(200);
		m.findViewById(R.id.imageViewA1).performClick(); // refresh the bar
		host.run(200);
		assertFalse(m.listenService.isPlaying());
		// A lesson opened after stop must start playing again, so stopping leaves the service
		// usable.
		openLesson(host, m);
		assertTrue(m.listenService.isPlaying());
	}

	@Test
	public void backWhilePlayingOffersBackgroundPlay() throws Exception {
		MainActivity m = playLesson(host);
		// While playing, Back asks what to do instead of leaving.
		m.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("后台播放", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		assertEquals("退出程序", dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // 取消
		host.run(100);
		assertEquals(m, host.top());

		m.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		host.run(200);
		// With no screen on top and no service stopped, background play leaves only the service
		// running and still playing.
		assertNull(host.top());
		assertNull(shadowOf(host.app).getNextStoppedService());
		assertTrue(host.service.get().binder.isPlaying());
	}

	@Test
	public void fileFromAnotherAppIsPlayedUnlessItsTypeIsUnsupported() throws Exception {
		MainActivity m = main(host);
		File dir = new File(host.app.getExternalFilesDir(null), "shared");
		dir.mkdirs();
		File mp3 = new File(dir, "song.mp3");
		File wav = new File(dir, "song.wav");
		Files.copy(new File(ListenFiles.getDzdFile().getParent(), "000_001.mp3").toPath(), mp3.toPath());
		Files.copy(mp3.toPath(), wav.toPath());

		host.app.startActivity(view(wav));
		host.run(200);
		assertEquals("不支持的文件格式!", ShadowToast.getTextOfLatestToast());

		host.app.startActivity(view(mp3));
		host.run(500);
		assertEquals(mp3.getPath(), m.listenService.getFilePath());
		assertTrue(m.listenService.isPlaying());
		assertEquals("song.mp3", ((TextView) m.playBar.findViewById(R.id.textViewP1)).getText().toString());
	}

	/** A VIEW intent for the file, sent to whatever the system resolves it to, as a file manager does. */
	private Intent view(File file) {
		Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(file), "audio/*")
				.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// Addresses the screen that declares the VIEW filter. If nothing matches, target is null
		// and this fails.
		ResolveInfo target = host.app.getPackageManager().resolveActivity(intent, 0);
		return intent.setClassName(target.activityInfo.packageName, target.activityInfo.name);
	}

	@Test
	public void optionsMenuChecksForUpdatesSharesAndTellsAbout() {
		MainActivity m = main(host);
		shadowOf(m).clickMenuItem(0);
		assertEquals("检查更新中...", ShadowToast.getTextOfLatestToast());
		// The update check finishes later. This polls up to 50 × 100 ms = 5 s for its dialog.
		for (int i = 0; i < 50 && ShadowAlertDialog.getLatestAlertDialog() == null; i++) {
			host.run(100);
		}
		assertEquals("当前已是最新版本!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

		shadowOf(m).clickMenuItem(2);
		host.run(100);
		Intent chooser = host.outside.get(host.outside.size() - 1);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("http://www.download.example/android/AndroidListen.jsp"));

		// Sets a known device id so the about text can be matched. The label and the id are
		// separated by CRLF.
		Settings.Secure.putString(m.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
		shadowOf(m).clickMenuItem(3);
		String about = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
		assertTrue(about, about.contains("版本:1.0") && about.contains("设备编号:\r\n9774d56d682e549c"));
	}

	@Test
	public void exitFromThePlayerClosesEveryScreenAndStopsTheService() {
		MainActivity m = playLesson(host);
		m.playBar.findViewById(R.id.imageViewP1).performClick(); // the bar opens the player
		Activity player = host.runUntil(FullListenActivity.class, 5000);
		assertTrue(player instanceof FullListenActivity);
		// Item 5 of the player's menu exits the app.
		shadowOf(player).clickMenuItem(5);
		host.run(200);
		assertNull(host.top());
		assertTrue(m.isDestroyed());
		// Exit stops ListenServices explicitly, unlike background play above.
		assertEquals(ListenServices.class.getName(), shadowOf(host.app).getNextStoppedService().getComponent().getClassName());
	}

	@Test
	public void playSettingsPopupSavesChoicesAndLeadsToDisplayMenuAndSettings() throws Exception {
		MainActivity m = playLesson(host);
		shadowOf(m).clickMenuItem(4);
		PopupWindow popup = shadowOf(host.app).getLatestPopupWindow();
		assertTrue(popup instanceof PlaySettingsPopup && popup.isShowing());
		clickText(popup.getContentView(), "随机播放");
		clickText(popup.getContentView(), "3遍");
		// The loop choice reaches the service at once, before the popup is closed.
		assertEquals(3, host.service.get().loopMode);
		assertTrue(m.listenService.getModeSummary().contains("每句播放次数:3"));
		clickText(popup.getContentView(), "关闭");
		assertFalse(popup.isShowing());

		shadowOf(m).clickMenuItem(4);
		clickText(shadowOf(host.app).getLatestPopupWindow().getContentView(), "显示设置");
		PopupWindow display = shadowOf(host.app).getLatestPopupWindow();
		assertTrue(display instanceof PlayerMenuView && display.isShowing());
		display.dismiss();

		shadowOf(m).clickMenuItem(4);
		popup = shadowOf(host.app).getLatestPopupWindow();
		clickText(popup.getContentView(), "更多设置");
		// 更多设置 closes the popup before the settings screen opens.
		assertFalse(popup.isShowing());
		assertTrue(host.runUntil(SettingsActivity.class, 3000) instanceof SettingsActivity);
	}

	@Test
	public void displayMenuRestylesTheOpenSubtitleScreen() {
		MainActivity m = playLesson(host);
		m.playBar.findViewById(R.id.imageViewP1).performClick();
		FullListenActivity player = (FullListenActivity) host.runUntil(FullListenActivity.class, 5000);
		// Lets the subtitle lines be drawn so there is something to restyle.
		host.run(500);
		shadowOf(player).clickMenuItem(4);
		clickText(shadowOf(host.app).getLatestPopupWindow().getContentView(), "显示设置");
		View menu = shadowOf(host.app).getLatestPopupWindow().getContentView();

		clickText(menu, "无");
		// 无 stores background 0 and removes the root's background entirely.
		assertEquals(0, player.app.getBackgroundImage());
		assertNull(player.findViewById(R.id.activityRootView).getBackground());
		clickText(menu, "24");
		assertEquals(24, player.app.getFontSize());
		clickText(menu, "选择颜色");
		Dialog picker = ShadowDialog.getLatestDialog();
		View palette = picker.findViewById(android.R.id.content);
		palette = ((ViewGroup) palette).getChildAt(0);
		palette.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0)); // top left: red
		assertFalse(picker.isShowing());
		assertEquals(Color.RED, player.app.getEnglishFontColor());
		assertTrue(countTextColour(player.listenFullView, Color.RED) > 0); // the subtitle lines redrawn
	}

	@Test
	public void helpShowsOnlyOnTheFirstStart() {
		MainActivity first = main(host);
		// Help shows only on the first start. Both instances run in the same host, so the first
		// start's state carries over to the second.
		assertTrue(first.getHelpPopup().isShowing());
		first.finish();
		host.run(100);
		MainActivity second = main(host);
		assertFalse(second.getHelpPopup().isShowing());
	}
}
