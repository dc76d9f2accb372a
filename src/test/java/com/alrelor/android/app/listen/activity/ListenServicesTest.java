package com.alrelor.android.app.listen.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alrelor.android.app.listen.AppHost;
import com.alrelor.android.app.listen.audio.FilePlayer;
import com.alrelor.android.app.listen.audio2.DzdDao;
import com.alrelor.android.app.listen.audio2.FavoriteDao;
import com.alrelor.android.app.listen.audio3.ListenFiles;
import com.alrelor.android.app.listen.audio3.ListenManager;
import com.alrelor.android.app.listen.audio3.StorageUtils;
import com.alrelor.android.app.listen.bean.FileItem;
import com.alrelor.android.app.listen.bean.SubtitlesBean;
import com.alrelor.android.app.listen.bean.TaskInfo;
import com.alrelor.android.app.listen.qqssxhy.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The playback service's jobs, driven as the screens drive it: startService with FILE_PATH and OPEN_TYPE, the binder
 * (IListenService), media-button and phone-state broadcasts. The sample lesson's lines start every 1000 ms; its
 * mp3 lasts 8096 ms, so the last line (7000 ms) is 1096 ms long.
 */
@RunWith(RobolectricTestRunner.class)
public class ListenServicesTest {

	private static final String LRC = "[00:00.50]Hello there.\n[00:02.00]How are you?\n[00:04.00]Fine.\n";

	private AppHost host;
	private IListenService service;

	@Before
	public void setUp() throws Exception {
		// These statics keep their values across tests. Clearing them makes each test's AppHost
		// work out its directories afresh.
		for (String name : new String[] { "storageDir", "cacheDirPath" }) {
			Field f = StorageUtils.class.getDeclaredField(name);
			f.setAccessible(true);
			f.set(null, null);
		}
		host = new AppHost();
		service = ListenServiceStub.asInterface(host.service.get().onBind(null));
	}

	@After
	public void tearDown() {
		host.stop();
	}

	/** The bundled sample lesson 000/000_001.dzd with its mp3, laid out as the first start does. */
	private File sample() {
		ListenManager.unzipTestResource();
		return ListenFiles.getDzdFile();
	}

	/** A copy of the sample's .dzd or .mp3 under the listen dir, with an .lrc beside an mp3 when lines are given. */
	private File copy(String path, String lrc) throws Exception {
		File to = new File(StorageUtils.getListenDir(), path);
		to.getParentFile().mkdirs();
		File from = sample();
		// The sample file with the same extension is copied, e.g. "music/song.mp3" gets
		// 000_001.mp3.
		Files.copy(new File(from.getParent(), "000_001" + path.substring(path.lastIndexOf('.'))).toPath(), to.toPath());
		if (lrc != null) {
			// "talk/a.mp3" gets "talk/a.lrc".
			Files.write(new File(to.getParent(), ListenFiles.getBaseName(to) + ".lrc").toPath(), lrc.getBytes("UTF-8"));
		}
		return to;
	}

	/** A second lesson in the sample's series. */
	private File secondLesson() throws Exception {
		// With its mp3 present the .dzd plays at once rather than downloading it.
		copy("000/000_002.mp3", null);
		return copy("000/000_002.dzd", null);
	}

	private void start(File file, int openType) {
		host.app.startService(new Intent(ListenServices.ACTION).setClass(host.app, ListenServices.class)
				.putExtra("FILE_PATH", file.getPath()).putExtra("OPEN_TYPE", openType));
	}

	/** Opens the file as the list screens do and waits until it plays. */
	private void open(File file, int openType) {
		// Broadcasts pile up over the whole test. Only one sent after this count proves the new
		// file opened, not one that was already playing.
		int opened = Collections.frequency(updates(), ListenServices.BROADCAST_FILE_CHANGED);
		start(file, openType);
		until(() -> Collections.frequency(updates(), ListenServices.BROADCAST_FILE_CHANGED) > opened && service.isPlaying(), 10000);
	}

	/** Waits until the given lesson plays. */
	private void playing(File file) {
		until(() -> file.getPath().equals(service.getCurrentPath()) && service.isPlaying(), 5000);
	}

	/** Runs the app until the condition holds, or fails after the given time. */
	private void until(Callable<Boolean> condition, long millis) {
		// The deadline is wall-clock time, while host.run moves the app on in 50 ms steps.
		long end = System.currentTimeMillis() + millis;
		try {
			while (!condition.call()) {
				assertTrue("timed out", System.currentTimeMillis() < end);
				host.run(50);
			}
		} catch (RuntimeException | AssertionError e) {
			throw e;
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** Moves the clock on the given time, running what falls due (players end, delayed tasks run). */
	private static void idle(long millis) {
		// This moves the looper's clock, not the wall clock that until uses.
		shadowOf(Looper.getMainLooper()).idleFor(millis, TimeUnit.MILLISECONDS);
	}

	private void prefs(String file, String... keyValues) {
		android.content.SharedPreferences.Editor e = host.app.getSharedPreferences(file, 0).edit();
		// Arguments are key, value pairs; an odd count throws. Every value is stored as a string,
		// and commit writes before reloadPlayConfig reads.
		for (int i = 0; i < keyValues.length; i += 2) {
			e.putString(keyValues[i], keyValues[i + 1]);
		}
		e.commit();
	}

	private String notificationText(int id) {
		Notification n = shadowOf((NotificationManager) host.app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(id);
		// "title|text", or null when no notification has the id.
		return n == null ? null : n.extras.getCharSequence(Notification.EXTRA_TITLE) + "|" + n.extras.getCharSequence(Notification.EXTRA_TEXT);
	}

	private List<Integer> updates() {
		List<Integer> types = new ArrayList<>();
		for (Intent i : shadowOf(host.app).getBroadcastIntents()) {
			if (ListenServices.ACTION_DATA_UPDATE.equals(i.getAction())) {
				types.add(i.getIntExtra("UpdateType", 0));
			}
		}
		return types;
	}

	private String line(int index) throws Exception {
		// Index 1 holds the first timed line; index 0 does not.
		return ((SubtitlesBean) service.getSubtitles().get(index)).getEnText();
	}

	/** A headset key released after being held the given time, as the system sends it. */
	private void press(int keyCode, long heldMillis) {
		// Only the release is sent. Its down time sits heldMillis before its event time, e.g. 800
		// ms for a long press.
		long now = SystemClock.uptimeMillis();
		host.app.sendOrderedBroadcast(new Intent(Intent.ACTION_MEDIA_BUTTON)
				.putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(now - heldMillis, now, KeyEvent.ACTION_UP, keyCode, 0)), null);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A single press: acted on once the double-press window (500 ms) has passed. */
	private void singlePress(int keyCode) throws Exception {
		// The real sleep and the 600 ms of looper time each go past the 500 ms window. Without
		// them this press could pair with an earlier one, or its action would not have run yet.
		Thread.sleep(600);
		press(keyCode, 50);
		idle(600);
	}

	/** Shows a screen as the menus do and waits until it has the service. */
	private <T extends MyActivity> T screen(Class<T> cls) {
		host.app.startActivity(new Intent(host.app, cls).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		T shown = cls.cast(host.runUntil(cls, 30000));
		// The screen binds after it is shown, so listenService starts out null.
		until(() -> shown.listenService != null, 5000);
		return shown;
	}

	/** A tap on a row of a list or grid. */
	private void tap(View view, int position) {
		AdapterView<?> list = (AdapterView<?>) view;
		host.run(100);
		// getChildAt counts only the visible rows, so the first visible position is taken off. The
		// run before it lets the list lay out its rows.
		list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, list.getItemIdAtPosition(position));
	}

	private void call(int state) {
		// The broadcast carries no state, so the state is set on the TelephonyManager first.
		shadowOf((TelephonyManager) host.app.getSystemService(Context.TELEPHONY_SERVICE)).setCallState(state);
		host.app.sendBroadcast(new Intent("android.intent.action.PHONE_STATE"));
		shadowOf(Looper.getMainLooper()).idle();
	}

	// 1. Open and play

	@Test
	public void mp3AlonePlaysThroughFilePlayerAndOpensSoundScreen() throws Exception {
		File mp3 = copy("music/song.mp3", null);
		open(mp3, 0);
		assertEquals(ListenServices.PLAY_TYPE_MP3, service.getPlayType());
		assertEquals(mp3.getPath(), service.getCurrentPath());
		assertEquals(8096, service.getDuration());
		assertEquals("播放中...|song.mp3", notificationText(ListenServices.NOTIFY_ID_PLAYING));
		assertEquals(List.of(16385, 16386), updates());
		service.openPlayerScreen();
		assertTrue(host.runUntil(SoundActivity.class, 5000) instanceof SoundActivity);
	}

	@Test
	public void lrcAndDzdLessonsPlayLineByLineAndOpenFullListenScreen() throws Exception {
		File mp3 = copy("talk/a.mp3", LRC);
		// The .lrc is opened, but the current path is its mp3's.
		open(new File(mp3.getParent(), "a.lrc"), 0);
		assertEquals(ListenServices.PLAY_TYPE_LRC, service.getPlayType());
		assertEquals("Hello there.", line(1));
		// the local sound list marks the playing row by the mp3's path
		assertEquals(mp3.getPath(), service.getCurrentPath());

		File dzd = sample();
		open(dzd, 0);
		assertEquals(ListenServices.PLAY_TYPE_DZD, service.getPlayType());
		assertEquals(8, service.getSubtitles().size());
		assertEquals("Listen to each line carefully.", line(1));
		// the course list marks the .dzd row; recording plays the reference from the mp3
		assertEquals(dzd.getPath(), service.getCurrentPath());
		assertEquals(new File(dzd.getParent(), "000_001.mp3").getPath(), service.getFilePath());
		assertTrue(service.getTitle().endsWith("Sample Lesson"));
		service.openPlayerScreen();
		assertTrue(host.runUntil(FullListenActivity.class, 5000) instanceof FullListenActivity);
	}

	@Test
	public void lastFileReopensWhenServiceStartsAgainWithSampleAsFallback() throws Exception {
		File mp3 = copy("music/song.mp3", null);
		open(mp3, 1);
		host.service.destroy();
		// A fresh service with no start intent reopens the last file.
		IListenService again = ListenServiceStub.asInterface(Robolectric.buildService(ListenServices.class).create().get().onBind(null));
		assertEquals(mp3.getPath(), again.getCurrentPath());
		assertEquals(1, again.getOpenType());

		assertTrue(mp3.delete());
		again.stopAllPlayback();
		again = ListenServiceStub.asInterface(Robolectric.buildService(ListenServices.class).create().get().onBind(null));
		assertEquals(sample().getPath(), again.getCurrentPath());
	}

	@Test
	public void dzdWithoutItsMp3DownloadsItThenPlays() throws Exception {
		File dzd = sample();
		File mp3 = new File(dzd.getParent(), "000_001.mp3");
		// The downloaded file must come back at this length.
		long length = mp3.length();
		assertTrue(mp3.delete());
		start(dzd, 0);
		host.run(100);
		assertEquals("下载音频文件中，请稍后...", ShadowToast.getTextOfLatestToast());
		assertEquals("正在下载|示例课程 - Sample Lesson 的音频文件!", notificationText(ListenServices.NOTIFY_ID_DOWNLOAD));
		playing(dzd);
		assertEquals(length, mp3.length());
		assertNull(notificationText(ListenServices.NOTIFY_ID_DOWNLOAD));

		// a lesson the server doesn't have: the failed download moves on to the next lesson of the series
		File missing = copy("111/111_001.dzd", null);
		File next = copy("111/111_002.dzd", null);
		copy("111/111_002.mp3", null);
		start(missing, 0);
		playing(next);
	}

	@Test
	public void fileThatCannotBeOpenedGivesItsMessage() throws Exception {
		File bad = new File(StorageUtils.getListenDir(), "bad/x_001.dzd");
		bad.getParentFile().mkdirs();
		// Seven bytes that do not open as a lesson.
		Files.write(bad.toPath(), new byte[] { 0x44, 0x5a, 0x44, 0, 1, 2, 3 });
		start(bad, 0);
		host.run(100);
		assertEquals("文件打开失败！请重新下载该文件。|文件打开失败！请重新下载该文件。", notificationText(ListenServices.NOTIFY_ID_PLAYING));
		service.openPlayerScreen();
		host.run(100);
		assertEquals("文件打开失败!", ShadowToast.getTextOfLatestToast());

		File lrc = new File(bad.getParent(), "lonely.lrc");
		Files.write(lrc.toPath(), LRC.getBytes("UTF-8"));
		start(lrc, 0);
		host.run(100);
		assertEquals("文件打开失败！缺少对应的音频文件。|文件打开失败！缺少对应的音频文件。", notificationText(ListenServices.NOTIFY_ID_PLAYING));
		// -1 means no play type loaded.
		assertEquals(-1, service.getLoadedPlayType());

		// an empty lesson alone in its folder: "next" finds nothing left to try; a watchdog ends an endless retry
		File empty = new File(StorageUtils.getListenDir(), "empty/e_001.mp3");
		empty.getParentFile().mkdirs();
		assertTrue(empty.createNewFile());
		start(empty, 0);
		host.run(100);
		// The real-time watchdog deletes the file after 5 s, so a retry that never ends still
		// stops. If playNextLesson returns first, the interrupt cancels the deletion, and the file
		// still being there shows the retry ended by itself.
		Thread watchdog = new Thread(() -> {
			try {
				Thread.sleep(5000);
				empty.delete();
			} catch (InterruptedException e) {
			}
		});
		watchdog.setDaemon(true);
		watchdog.start();
		service.playNextLesson();
		host.run(100);
		watchdog.interrupt();
		assertTrue(empty.exists());
	}

	@Test
	public void mp3ThatCouldNotLoadWhenOpenedLoadsOnPlay() throws Exception {
		File mp3 = copy("music/song.mp3", null);
		DataSource source = DataSource.toDataSource(mp3.getPath());
		// The first load, in the constructor, fails; the null then clears the failure, so only the
		// load on play succeeds. The cast picks the IOException overload.
		ShadowMediaPlayer.addException(source, new IOException("still being copied"));
		FilePlayer player = new FilePlayer(mp3);
		ShadowMediaPlayer.addException(source, (IOException) null);
		player.togglePlay();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(player.isPlaying());
	}

	// 2. Line rules

	@Test
	public void lineRepeatsWithPauseThenLessonAdvancesInOrder() throws Exception {
		File next = secondLesson();
		open(sample(), 0);
		prefs("ListenConfigParams", "settings_full_line_while_number", "2", "settings_line_sleep_time", "500");
		service.reloadPlayConfig();
		service.playLine(7);
		idle(500);
		assertEquals(7, service.getCurrentIndex());
		assertEquals(1, service.getLinePlayCount());
		idle(1096 - 500 + 250);
		assertFalse("pause between plays", service.isPlaying());
		idle(500);
		assertTrue(service.isPlaying());
		assertEquals(7, service.getCurrentIndex());
		assertEquals(2, service.getLinePlayCount());
		idle(1096);
		playing(next);
	}

	@Test
	public void singleLineLoopRepeatsTheLineUntilTurnedOff() throws Exception {
		open(sample(), 0);
		assertTrue(service.setLineLoop(true));
		assertTrue(service.isLineLoop());
		service.playLine(3);
		idle(3 * 1000 + 100);
		assertEquals(3, service.getCurrentIndex());
		assertEquals(4, service.getLinePlayCount());
		assertTrue(service.getPlayPosition() >= 3000 && service.getPlayPosition() < 4000);
		assertEquals(sample().getPath(), service.getCurrentPath());
		service.setLineLoop(false);
		assertFalse(service.isLineLoop());
	}

	@Test
	public void playTypesDecideWhatFollowsTheEndOfALesson() throws Exception {
		File dzd = sample();
		File other = secondLesson();
		open(dzd, 2);
		prefs("ListenConfigParams", "settings_while_play_type", "1");
		service.reloadPlayConfig();
		// 7900 + 300 runs 104 ms past the 8096 ms end, so a restart leaves the position under 300.
		service.seekTo(7900);
		idle(300);
		assertEquals("single lesson loop", dzd.getPath(), service.getCurrentPath());
		assertTrue(service.isPlaying());
		assertTrue(service.getPlayPosition() < 300);

		TaskInfo favourite = new TaskInfo();
		// The favourite keeps the file name and its folder in separate fields.
		favourite.setPath(other.getName());
		favourite.setMd5(other.getParent());
		new FavoriteDao(host.app).add(favourite);
		// Opened with type 2, the lesson is followed from the favourites, whose only other row is
		// the second lesson.
		prefs("ListenConfigParams", "settings_while_play_type", "3");
		service.reloadPlayConfig();
		service.seekTo(7900);
		idle(300);
		playing(other);
		// random from the lesson's folder when it was opened from there
		open(other, 0);
		service.seekTo(7900);
		idle(300);
		// The random pick may be either lesson, the same one included, so only a fresh start is
		// checked.
		until(() -> service.isPlaying() && service.getPlayPosition() < 1000, 5000);
		assertTrue(List.of(dzd.getPath(), other.getPath()).contains(service.getCurrentPath()));

		// without auto-advance the lesson plays line by line and stops after the line
		String current = service.getCurrentPath();
		// The helper stores only strings, so this boolean is written directly.
		host.app.getSharedPreferences("ListenConfigParams", 0).edit().putBoolean("settings_auto_play_next", false).commit();
		service.reloadPlayConfig();
		service.seekTo(7900);
		// 1200 ms covers the 196 ms left after 7900 with room to spare.
		idle(1200);
		assertEquals(current, service.getCurrentPath());
		assertFalse(service.isPlaying());
		assertNull(notificationText(ListenServices.NOTIFY_ID_PLAYING));
	}

	// 3. Next and previous

	@Test
	public void nextAndPreviousLessonInFolderAndSeries() throws Exception {
		File a = copy("music/a.mp3", null), b = copy("music/b.mp3", null), c = copy("music/c.mp3", null);
		open(b, 0);
		service.playNextLesson();
		playing(c);
		service.playPreviousLesson();
		playing(b);
		service.playPreviousLesson();
		playing(a);

		File second = secondLesson();
		open(sample(), 0);
		service.playNextLesson();
		playing(second);
		service.playPreviousLesson();
		playing(sample());
	}

	@Test
	public void savedListsPlayNextAndPreviousAsShownFromTheirPlayBars() throws Exception {
		File[] files = { copy("music/a.mp3", null), copy("music/b.mp3", null), copy("music/c.mp3", null) };
		for (File f : files) {
			new DzdDao(host.app).insert(new FileItem(f));
			TaskInfo favourite = new TaskInfo();
			favourite.setPath(f.getName());
			favourite.setMd5(f.getParent());
			new FavoriteDao(host.app).add(favourite);
		}
		// both lists show the newest row first: c, b, a; the play bar's slots are previous, play/pause, next
		LocalSoundActivity sounds = screen(LocalSoundActivity.class);
		until(() -> sounds.songs.size() == 3, 5000);
		tap(sounds.songListView, 1);
		playing(files[1]);
		tap(sounds.playBar.findViewById(R.id.gridView1), 2);
		playing(files[0]);
		// The bar must know the new path and open type 1 before "previous" is tapped.
		until(() -> files[0].getPath().equals(sounds.currentPath) && sounds.openType == 1, 5000);
		tap(sounds.playBar.findViewById(R.id.gridView1), 0);
		playing(files[1]);

		LoveActivity love = screen(LoveActivity.class);
		until(() -> love.favorites.size() == 3, 5000);
		tap(love.loveListView, 0);
		playing(files[2]);
		tap(love.playBar.findViewById(R.id.gridView1), 2);
		playing(files[1]);
		// Favourites play with open type 2.
		until(() -> files[1].getPath().equals(love.currentPath) && love.openType == 2, 5000);
		tap(love.playBar.findViewById(R.id.gridView1), 0);
		playing(files[2]);
	}

	@Test
	public void seekAndGoToLine() throws Exception {
		open(sample(), 0);
		service.playLine(3);
		idle(100);
		assertEquals(3, service.getCurrentIndex());
		service.seekTo(5500);
		idle(100);
		assertEquals(5, service.getCurrentIndex());
		assertTrue(Math.abs(service.getPlayPosition() - 5600) <= 50);
	}

	// 4. Tempo

	@Test
	public void tempoPlaysTheLineThroughTheDecoderAndCompletesIt() throws Exception {
		open(sample(), 0);
		AtomicInteger pcm = new AtomicInteger();
		AtomicInteger last = new AtomicInteger();
		ShadowAudioTrack.addAudioDataListener((track, data, format) -> {
			pcm.addAndGet(data.length);
			last.set(data.length);
		});
		// what the tempo button does with the play settings' tempo while the line plays through MediaPlayer
		assertEquals(0, service.getTempoMode());
		service.playLineAtTempo(6, -25);
		assertEquals(1, service.getTempoMode());
		until(() -> service.getCurrentIndex() == 7 && service.getTempoMode() == 0, 10000);
		// 1000 ms of 16 kHz mono at 25 % slower is about 40000 bytes
		assertTrue(pcm.get() + " bytes", pcm.get() > 30000 && pcm.get() < 50000);
		// the line's last bytes, fewer than the track's buffer, are played too
		assertTrue(last.get() + " bytes last", last.get() < AudioTrack.getMinBufferSize(16000,
				AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT));
	}

	// 5. Timed modes

	@Test
	public void timedModeClosesEveryScreenAtItsTime() throws Exception {
		open(sample(), 0);
		service.openPlayerScreen();
		assertTrue(host.runUntil(FullListenActivity.class, 30000) instanceof FullListenActivity);
		prefs("ListenConfigParamsBySMMS", "settings_mode_close_app_time", "3");
		service.changeRunMode(1);
		service.openPlayerScreen();
		assertTrue(host.runUntil(ModeActivity.class, 3000) instanceof ModeActivity);
		assertEquals(1, service.getRunMode());
		assertTrue(service.getCloseAppTime() > System.currentTimeMillis());
		assertEquals("睡眠模式|程序于0分钟后自动关闭！", notificationText(ListenServices.NOTIFY_ID_PLAYING));
		until(() -> host.top() == null, 5000);
		assertFalse(service.isPlaying());
		// The service stopped itself rather than being destroyed.
		assertTrue(shadowOf(host.service.get()).isStoppedBySelf());
	}

	@Test
	public void eachTimedModeLoadsItsOwnSettingsAndModeZeroLeaves() throws Exception {
		open(sample(), 0);
		String[] files = { "ListenConfigParamsBySMMS", "ListenConfigParamsByXZMS", "ListenConfigParamsByZDYMS" };
		for (int mode = 1; mode <= 3; mode++) {
			// Each mode has its own file. Repeat counts of 2, 3 and 4 make each summary tell the
			// modes apart.
			prefs(files[mode - 1], "settings_mode_close_app_time", "2", "settings_mode_line_while_number", String.valueOf(mode + 1));
			service.changeRunMode(mode);
			assertEquals(mode, service.getRunMode());
			assertTrue(service.getModeSummary().contains("每句播放次数:" + (mode + 1)));
		}
		// a service started again before the time (the process was killed) takes the mode up and plays on
		IListenService again = ListenServiceStub.asInterface(Robolectric.buildService(ListenServices.class).create().get().onBind(null));
		assertEquals(3, again.getRunMode());
		idle(100);
		assertTrue(again.isPlaying());
		// Mode 0 here keeps this instance from closing anything later.
		again.changeRunMode(0);

		service.changeRunMode(0);
		assertEquals(0, service.getRunMode());
		assertEquals(-1, service.getCloseAppTime());
		assertTrue(service.getModeSummary().contains("每句播放次数:1"));
		// Mode 0 cleared the 2-setting close time, so nothing stops the service.
		host.run(2500);
		assertTrue(service.isPlaying());
		assertFalse(shadowOf(host.service.get()).isStoppedBySelf());
	}

	// 6. Headset keys

	@Test
	public void headsetSinglePressesStepLinesAndPauseOrResume() throws Exception {
		open(sample(), 0);
		service.playLine(3);
		singlePress(KeyEvent.KEYCODE_MEDIA_NEXT);
		assertEquals(4, service.getCurrentIndex());
		singlePress(KeyEvent.KEYCODE_MEDIA_PREVIOUS);
		assertEquals(3, service.getCurrentIndex());
		singlePress(KeyEvent.KEYCODE_HEADSETHOOK);
		assertFalse(service.isPlaying());
		singlePress(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
		assertTrue(service.isPlaying());
	}

	@Test
	public void headsetDoubleAndLongPresses() throws Exception {
		File second = secondLesson();
		open(sample(), 0);
		// The wait keeps the first press from pairing with one before it. The two presses that
		// follow fall inside the window, so each pair counts as a double press.
		Thread.sleep(600);
		press(KeyEvent.KEYCODE_HEADSETHOOK, 50);
		press(KeyEvent.KEYCODE_HEADSETHOOK, 50);
		assertTrue("single-line loop on", service.isLineLoop());
		press(KeyEvent.KEYCODE_MEDIA_NEXT, 50);
		press(KeyEvent.KEYCODE_MEDIA_NEXT, 50);
		playing(second);
		AudioManager audio = (AudioManager) host.app.getSystemService(Context.AUDIO_SERVICE);
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
		// Held 800 ms, the key counts as a long press, changing the volume by one step: 5 to 6,
		// then back to 5.
		press(KeyEvent.KEYCODE_MEDIA_NEXT, 800);
		assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		press(KeyEvent.KEYCODE_MEDIA_PREVIOUS, 800);
		assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
	}

	@Test
	public void headsetKeyWithServiceStoppedStartsItWithTheLastFile() throws Exception {
		File mp3 = copy("music/song.mp3", null);
		open(mp3, 0);
		host.service.destroy();
		press(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, 50);
		// The stopped service is started again with the last file's path in its intent.
		Intent started = shadowOf(host.app).getNextStartedService();
		assertEquals(mp3.getPath(), started.getStringExtra("FILE_PATH"));
		IListenService again = ListenServiceStub.asInterface(
				Robolectric.buildService(ListenServices.class, started).create().startCommand(0, 1).get().onBind(null));
		until(again::isPlaying, 5000);
		assertEquals(mp3.getPath(), again.getCurrentPath());
	}

	// 7. Phone calls

	@Test
	public void phoneCallPausesAndItsEndResumesTheLesson() throws Exception {
		open(sample(), 0);
		service.playLine(4);
		idle(200);
		call(TelephonyManager.CALL_STATE_RINGING);
		assertFalse(service.isPlaying());
		call(TelephonyManager.CALL_STATE_IDLE);
		idle(100);
		assertTrue(service.isPlaying());
		assertEquals(4, service.getCurrentIndex());
	}

	// 9. Desktop subtitle

	@Test
	public void desktopSubtitleShowsThePlayingLineAndHides() throws Exception {
		open(sample(), 0);
		service.playLine(2);
		service.showFloatingPanel();
		idle(400);
		ShadowWindowManagerImpl windows = Shadow.extract(host.service.get().getSystemService(Context.WINDOW_SERVICE));
		List<View> views = windows.getViews();
		assertEquals(1, views.size());
		assertEquals("Then repeat it after the speaker.", ((TextView) views.get(0)).getText().toString());
		service.hideFloatingPanel();
		idle(100);
		assertTrue(windows.getViews().isEmpty());
	}

	// 10. Broadcasts

	@Test
	public void everyChangeIsBroadcastWithItsType() throws Exception {
		open(sample(), 0);
		assertEquals(List.of(ListenServices.BROADCAST_FILE_CHANGED, ListenServices.BROADCAST_INFO_CHANGED), updates());
		service.pause();
		// Entries 0 and 1 are the open's two broadcasts.
		assertEquals(ListenServices.BROADCAST_STATE_CHANGED, (int) updates().get(2));
		service.togglePlayPause();
		assertEquals(ListenServices.BROADCAST_INFO_CHANGED, (int) updates().get(3));
	}
}
