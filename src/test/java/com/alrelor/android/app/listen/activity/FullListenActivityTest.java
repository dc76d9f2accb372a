package com.alrelor.android.app.listen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alrelor.android.app.listen.AppHost;
import com.alrelor.android.app.listen.audio.SoundPlayer;
import com.alrelor.android.app.listen.audio2.AudioRecorder;
import com.alrelor.android.app.listen.audio3.ListenFiles;
import com.alrelor.android.app.listen.audio3.StorageUtils;
import com.alrelor.android.app.listen.qqssxhy.R;
import com.alrelor.android.app.listen.view.PlayerMenuView;
import com.alrelor.android.app.listen.view.PlaySettingsPopup;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/** The full-text lesson screen, reached as a user does: start, main screen, a lesson opened through the service. */
@RunWith(RobolectricTestRunner.class)
public class FullListenActivityTest {

	AppHost host;

	@Before
	public void setUp() throws Exception {
		// app singletons outlive a test: the cached listen dir and the recorder made for it
		set(StorageUtils.class, "storageDir", null);
		set(StorageUtils.class, "cacheDirPath", null);
		set(AudioRecorder.class, "instance", null);
		// The host is built after the reset, so the start sees no cached directory or recorder.
		host = new AppHost();
		// Recording and playback take their real time, so lines advance as they would on a phone.
		host.realTimeAudio();
	}

	@After
	public void tearDown() {
		end(host);
	}

	/** Closes the screens and the service, so no lesson plays on into the next test. */
	static void end(AppHost host) {
		// Finishing alone does not destroy; the run lets handOn destroy them before the service
		// goes.
		for (ActivityController<?> c : host.activities) {
			c.get().finish();
		}
		host.run(100);
		host.service.destroy();
		host.stop();
	}

	/**
	 * Static fields only: the target object is null.
	 */
	static void set(Class<?> c, String name, Object value) throws Exception {
		Field f = c.getDeclaredField(name);
		f.setAccessible(true);
		f.set(null, value);
	}

	/**
	 * Finds only fields declared on the object's own class, not on its superclasses.
	 */
	static Object get(Object o, String name) throws Exception {
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}

	/** The sample lesson, or an .lrc of the given lines with the sample's audio, opened from the main screen. */
	static FullListenActivity open(AppHost host, String lrc) throws Exception {
		host.launch();
		MainActivity main = (MainActivity) host.runUntil(MainActivity.class, 20000);
		File lesson = ListenFiles.getDzdFile();
		if (lrc != null) {
			// The custom lesson sits under talk/, with the sample's audio copied beside it under
			// the .lrc's base name.
			lesson = new File(StorageUtils.getListenDir(), "talk/a.lrc");
			lesson.getParentFile().mkdirs();
			Files.write(lesson.toPath(), lrc.getBytes("UTF-8"));
			Files.copy(new File(ListenFiles.getDzdFile().getParent(), "000_001.mp3").toPath(), new File(lesson.getParent(), "a.mp3").toPath());
		}
		host.app.startService(new Intent(host.app, ListenServices.class)
				.putExtra("FILE_PATH", lesson.getPath()).putExtra("OPEN_TYPE", 0));
		// Gives the service time to load the lesson before the player screen opens.
		host.run(300);
		main.listenService.openPlayerScreen();
		return (FullListenActivity) host.runUntil(FullListenActivity.class, 10000);
	}

	FullListenActivity open() throws Exception {
		return open(host, null);
	}

	static void tap(AppHost host, GridView grid, int cell) {
		// The cell index serves as both position and id.
		grid.performItemClick(grid.getChildAt(cell), cell, cell);
		// Lets the tap's effects run.
		host.run(200);
	}

	static void touch(View v, int action) {
		long t = SystemClock.uptimeMillis();
		// One pointer at (10, 10), no meta keys.
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 10, 10, 0));
	}

	/** Runs the app until the lesson is at the given line (it moves on by itself a moment later). */
	static void atLine(AppHost host, IListenService s, int line) throws Exception {
		// Up to 5 s of real time; the assert then names the line that was never reached.
		long end = System.currentTimeMillis() + 5000;
		while (s.getCurrentIndex() != line && System.currentTimeMillis() < end) {
			host.run(10);
		}
		assertEquals(line, s.getCurrentIndex());
	}

	static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(ms, TimeUnit.MILLISECONDS);
	}

	/** Taps the given word of a line text, as the link movement does. */
	static void tapWord(TextView text, int word) {
		Spanned s = (Spanned) text.getText();
		// word counts ClickableSpans, one per tappable word.
		s.getSpans(0, s.length(), ClickableSpan.class)[word].onClick(text);
	}

	/** The texts the waveform shows, in order, until the last one given appears. */
	static List<String> waveTexts(AppHost host, TextView wave, String last) {
		List<String> seen = new ArrayList<>();
		long end = System.currentTimeMillis() + 15000;
		while (!last.equals(wave.getText().toString()) && System.currentTimeMillis() < end) {
			host.run(50);
			String t = wave.getText().toString();
			// Empty texts and repeats of the last one are skipped, so each text counts once
			// however long it shows.
			if (!t.isEmpty() && (seen.isEmpty() || !seen.get(seen.size() - 1).equals(t))) {
				seen.add(t);
			}
		}
		return seen;
	}

	static int icon(View cell) {
		// The resource id the cell's icon was made from.
		return shadowOf(((ImageView) cell.findViewById(R.id.imageView1)).getDrawable()).getCreatedFromResId();
	}

	/**
	 * Installs a package with a launcher activity, so the app finds the dictionary at the given
	 * versionCode.
	 */
	static void dictionary(AppHost host, int versionCode) throws Exception {
		PackageInfo info = new PackageInfo();
		info.packageName = "com.alrelor.android.app.dict";
		info.versionCode = versionCode;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = info.packageName;
		shadowOf(host.app.getPackageManager()).installPackage(info);
		ComponentName main = new ComponentName(info.packageName, info.packageName + ".Main");
		shadowOf(host.app.getPackageManager()).addActivityIfNotPresent(main);
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(host.app.getPackageManager()).addIntentFilterForActivity(main, launcher);
	}

	View row(FullListenActivity a, int line) {
		// The first row of the list is blank, so line n is child n + 1.
		return ((ViewGroup) ((ViewGroup) a.listenFullView.getChildAt(0)).getChildAt(0)).getChildAt(line + 1);
	}

	/** Draws the screen, as the display does, so scrolling moves on. */
	static void frame(AppHost host) {
		View v = host.top().getWindow().getDecorView();
		// Needs a laid-out decor view; createBitmap rejects a size of 0.
		v.draw(new Canvas(Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888)));
	}

	// 1
	@Test
	public void subtitlesFollowPlaybackWithThePlayingLineHighlightedAndInView() throws Exception {
		FullListenActivity a = open();
		atLine(host, a.listenService, 2);
		host.run(300);
		tap(host, a.gridView, 0); // pause, so the screen stands still
		frame(host);
		// Time for the scroll to the line to finish between two frames.
		idle(500);
		frame(host);

		assertEquals(10, ((ViewGroup) row(a, 0).getParent()).getChildCount()); // 8 lines between two blank rows
		assertEquals("示例课程 - Sample Lesson", a.nameTextView.getText().toString());
		// The sample lesson lasts eight seconds.
		assertEquals("00:08", a.durationTextView.getText().toString());
		assertEquals(a.listenService.getDuration(), a.seekBar.getMax());
		assertTrue(a.seekBar.getProgress() > 1000);
		assertEquals(StorageUtils.formatDuration(a.seekBar.getProgress()), a.progressTextView.getText().toString());
		int line = a.currentLine;
		assertEquals(a.listenService.getCurrentIndex(), line);
		assertTrue(line > 0);
		int highlight = a.app.getHighlightColor();
		assertEquals(highlight, ((TextView) row(a, line).findViewById(4114)).getCurrentTextColor());
		assertNotEquals(highlight, ((TextView) row(a, 0).findViewById(4114)).getCurrentTextColor());
		// the line sits on the middle of the list
		int middle = ((ScrollView) a.listenFullView.getChildAt(0)).getScrollY() + a.listenFullView.getHeight() / 2;
		assertTrue(row(a, line).getTop() <= middle && middle <= row(a, line).getBottom());
	}

	// 2
	@Test
	public void bottomGridPlaysCyclesSubtitlesOpensSettingsChangesTempoAndShowsRecordPanel() throws Exception {
		FullListenActivity a = open();
		// tempo on for the line, for the lesson, then off; early in the lesson, as reopening it at its end sets tempo back
		int[] tempoIcons = { R.drawable.full_tempochange_step, R.drawable.full_tempochange_all, R.drawable.full_tempochange };
		for (int i = 0; i < 3; i++) {
			tap(host, a.gridView, 3);
			// Modes go 1, 2, then back to 0, each with its own icon.
			assertEquals((i + 1) % 3, a.listenService.getTempoMode());
			assertEquals(tempoIcons[i], icon(a.gridView.getChildAt(3)));
		}

		tap(host, a.gridView, 0);
		assertFalse(a.listenService.isPlaying());
		assertEquals(R.drawable.full_play, icon(a.gridView.getChildAt(0)));
		tap(host, a.gridView, 0);
		assertTrue(a.listenService.isPlaying());
		assertEquals(R.drawable.full_stop, icon(a.gridView.getChildAt(0)));

		// English and Chinese, English, Chinese, none, and round again
		String[] toasts = { "英", "中", "不显示", "英中" };
		// mode % 4 + 1 steps 2, 3, 4, then 1: 4 % 4 + 1 = 1.
		for (int mode = 2, i = 0; i < 4; i++, mode = mode % 4 + 1) {
			tap(host, a.gridView, 1);
			assertEquals(mode, a.app.getShowText());
			assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
			// A row has the English view (4114) in modes 1 and 2 and the Chinese one (4115) in 1
			// and 3.
			assertEquals(mode <= 2, row(a, 0).findViewById(4114) != null);
			assertEquals(mode == 1 || mode == 3, row(a, 0).findViewById(4115) != null);
		}

		tap(host, a.gridView, 2);
		PlaySettingsPopup settings = (PlaySettingsPopup) shadowOf(host.app).getLatestPopupWindow();
		assertTrue(settings.isShowing());
		// its style button leads to the style menu, whose colour recolours the lines
		settings.getContentView().findViewById(R.id.extButton0).performClick();
		PopupWindow style = shadowOf(host.app).getLatestPopupWindow();
		assertTrue(style.isShowing() && !settings.isShowing());
		((PlayerMenuView) style).colorChanged(0xff00ff00);
		// A row other than the playing one, which keeps the highlight colour.
		assertEquals(0xff00ff00, ((TextView) row(a, a.currentLine == 0 ? 1 : 0).findViewById(4114)).getCurrentTextColor());

		tap(host, a.gridView, 4);
		assertEquals(View.VISIBLE, a.recordLayout.getVisibility());
		tap(host, a.gridView, 4);
		assertEquals(View.GONE, a.recordLayout.getVisibility());
	}

	// 3
	@Test
	public void heldRecordButtonRecordsTheLineThenComparesReplaysAndSavesIt() throws Exception {
		FullListenActivity a = open();
		AtomicInteger played = new AtomicInteger();
		// Counts every byte written to any AudioTrack.
		ShadowAudioTrack.addAudioDataListener((track, data, format) -> played.addAndGet(data.length));
		atLine(host, a.listenService, 1);
		host.run(300);
		tap(host, a.gridView, 0); // paused on the line the screen shows
		int line = a.currentLine;
		tap(host, a.gridView, 4);
		touch(a.recordButton, MotionEvent.ACTION_DOWN);
		// With real-time audio, a second's worth of recording.
		host.run(1000);
		assertTrue(a.recordWaveManager.isRecording());
		assertFalse(a.listenService.isPlaying()); // the lesson waits
		assertEquals("请对着话筒大声朗读", a.waveformView.getText().toString());
		// The waveform has drawn more than a few samples.
		assertTrue(((int[]) get(a.waveformView, "samples")).length > 4);
		touch(a.recordButton, MotionEvent.ACTION_UP);
		// From here on, only playback after the release counts.
		played.set(0);
		// the line's original first, then the recording
		List<String> texts = waveTexts(host, a.waveformView, "点击重放");
		assertEquals("[播放原音..., 播放录音中..., 点击重放]", texts.toString());
		assertTrue(played.get() > 0);

		// Cleared so waveTexts waits for the replay rather than stopping at the old text.
		a.waveformView.setText("");
		a.waveformView.performClick();
		assertEquals(texts, waveTexts(host, a.waveformView, "点击重放"));
		a.waveformView.setText("");
		// This button plays the recording alone.
		a.findViewById(R.id.button2).performClick();
		assertEquals("[播放录音中..., 点击重放]", waveTexts(host, a.waveformView, "点击重放").toString());

		a.findViewById(R.id.button1).performClick();
		host.run(1000);
		assertEquals("文件保存完毕!", ShadowToast.getTextOfLatestToast());
		ImageView mine = (ImageView) row(a, line).findViewById(4116);
		assertEquals(View.VISIBLE, mine.getVisibility());
		// Only the recorded line gets a take icon.
		assertEquals(null, row(a, line == 0 ? 1 : 0).findViewById(4116));
		played.set(0);
		mine.performClick();
		// Waits up to 3 s for the take's first bytes to play.
		for (long end = System.currentTimeMillis() + 3000; played.get() == 0 && System.currentTimeMillis() < end; ) {
			host.run(20);
		}
		assertTrue(played.get() > 0);
		assertTrue(((AnimationDrawable) mine.getDrawable()).isRunning()); // while the take plays
	}

	// 4
	@Test
	public void tappedWordGoesToTheDictionaryWhoseResultShowsTheWordPanel() throws Exception {
		FullListenActivity a = open();
		tapWord((TextView) row(a, 1).findViewById(4114), 2);
		host.run(100);
		// no dictionary app: the error line offers it
		assertEquals(View.VISIBLE, a.errorLayout.getVisibility());
		assertTrue(a.errorTextView.getText().toString().startsWith("查词功能需要《友乐词典》程序的支持"));
		a.errorTextView.performClick();
		host.run(100);
		assertEquals(View.GONE, a.errorLayout.getVisibility());
		// The offer goes out as a VIEW intent for an app outside this one.
		assertEquals(Intent.ACTION_VIEW, host.outside.get(host.outside.size() - 1).getAction());

		byte[] mp3 = Files.readAllBytes(new File(ListenFiles.getDzdFile().getParent(), "000_001.mp3").toPath());
		// Stands in for the dictionary's reply; the sample mp3 serves as the word's sound.
		host.app.sendBroadcast(new Intent("broadcast_search_word_result").putExtra("search_word", "each")
				.putExtra("search_pho", "iːtʃ").putExtra("search_des", "adj. 每个  pron. 各自").putExtra("search_sound", mp3));
		host.run(100);
		assertEquals(View.VISIBLE, a.wordLayout.getVisibility());
		assertEquals("each", a.wordTextView.getText().toString());
		assertEquals("[iːtʃ]", a.phoneticTextView.getText().toString());
		// The description's double space becomes a line break.
		assertEquals("adj. 每个\npron. 各自", a.descriptionTextView.getText().toString());
		a.soundImageView.performClick();
		host.run(100);
		assertTrue(((MediaPlayer) get(SoundPlayer.getInstance(), "mediaPlayer")).isPlaying());
		// With no dictionary installed, both ask to install it.
		for (View button : new View[] { a.wordTextView, a.helpImageView }) {
			button.performClick();
			AlertDialog install = ShadowAlertDialog.getLatestAlertDialog();
			assertTrue(install.isShowing() && shadowOf(install).getMessage().toString().contains("《友乐词典》"));
			install.dismiss();
		}
		// a word without a description does not keep the earlier word's
		host.app.sendBroadcast(new Intent("broadcast_search_word_result").putExtra("search_word", "every"));
		host.run(100);
		assertEquals("", a.descriptionTextView.getText().toString());
		// The word panel closes by itself within 6 s.
		idle(6000);
		assertEquals(View.GONE, a.wordLayout.getVisibility());
	}

	// 5
	@Test
	public void draggedListSeekBarAndVolumeKeysMovePlayback() throws Exception {
		FullListenActivity a = open();
		IListenService s = a.listenService;
		ScrollView list = (ScrollView) a.listenFullView.getChildAt(0);
		View line5 = row(a, 5);
		long t = SystemClock.uptimeMillis();
		// onTouch is driven by hand, the scroll in between, as a drag would; the release plays the
		// line in the middle.
		a.listenFullView.onTouch(list, MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
		list.scrollTo(0, line5.getTop() + line5.getHeight() / 2 - a.listenFullView.getHeight() / 2);
		a.listenFullView.onTouch(list, MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 100, 0));
		a.listenFullView.onTouch(list, MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100, 100, 0));
		atLine(host, s, 5);

		SeekBar.OnSeekBarChangeListener seek = shadowOf(a.seekBar).getOnSeekBarChangeListener();
		seek.onStartTrackingTouch(a.seekBar);
		a.seekBar.setProgress(2100);
		seek.onStopTrackingTouch(a.seekBar);
		atLine(host, s, 2);

		tap(host, a.gridView, 0); // paused on the line the screen shows
		int line = a.currentLine;
		// Volume down moves to the next line, volume up back to this one.
		a.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
		atLine(host, s, line + 1);
		host.run(100);
		a.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
		atLine(host, s, line);
	}

	// 6
	@Test
	public void backAndTopIconsLeaveTheScreenAndHelpShowsOnce() throws Exception {
		FullListenActivity a = open();
		// Help shows on the first open only.
		assertTrue(help(a).isShowing());
		help(a).dismiss();

		a.findViewById(R.id.imageView2).performClick();
		// The step screen's imageView1 leads back to the full-text screen.
		host.runUntil(StepListenActivity.class, 5000).findViewById(R.id.imageView1).performClick();
		a = (FullListenActivity) host.runUntil(FullListenActivity.class, 5000);
		a.findViewById(R.id.imageView1).performClick();
		assertTrue(host.runUntil(MainActivity.class, 5000) instanceof MainActivity);
		assertTrue(a.isFinishing());

		((MainActivity) host.top()).listenService.openPlayerScreen();
		a = (FullListenActivity) host.runUntil(FullListenActivity.class, 5000);
		assertFalse(help(a).isShowing());
		a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(host.runUntil(MainActivity.class, 5000) instanceof MainActivity);
		assertTrue(a.isFinishing());
	}

	static PopupWindow help(MyActivity a) throws Exception {
		Field f = MyActivity.class.getDeclaredField("popupWindows");
		f.setAccessible(true);
		return (PopupWindow) ((java.util.Map) f.get(a)).get(8193);
	}

	// 7
	@Test
	public void bulbShowsTheLineNote() throws Exception {
		FullListenActivity a = open();
		assertEquals(null, row(a, 3).findViewById(4117));
		row(a, 4).findViewById(4117).performClick();
		assertEquals("compare: 比较", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void lessonWithoutChineseAndMissingSettingsOrTakesGiveTheirHints() throws Exception {
		// Two English lines and no Chinese.
		FullListenActivity a = open(host, "[00:00.50]Hello there.\n[00:02.00]How are you?\n");
		// English only: shown or hidden
		tap(host, a.gridView, 1);
		// Without Chinese, the mode switches only between 4 and 1.
		assertEquals(4, a.app.getShowText());
		assertEquals("不显示", ShadowToast.getTextOfLatestToast());
		tap(host, a.gridView, 1);
		assertEquals(1, a.app.getShowText());
		assertEquals("显示", ShadowToast.getTextOfLatestToast());

		// A default of "0" gets the hint, and tempo stays off.
		host.app.getSharedPreferences("ListenConfigParams", 0).edit().putString("settings_tempo_change", "0").commit();
		tap(host, a.gridView, 3);
		assertEquals("请在设置里设置变速默认值!", ShadowToast.getTextOfLatestToast());
		assertEquals(0, a.listenService.getTempoMode());

		// A 100 ms press is too short and records nothing.
		touch(a.recordButton, MotionEvent.ACTION_DOWN);
		host.run(100);
		touch(a.recordButton, MotionEvent.ACTION_UP);
		host.run(600);
		assertEquals("长按录音,放手结束录音!", ShadowToast.getTextOfLatestToast());
		assertFalse(a.recordWaveManager.isRecording());
		a.waveformView.performClick();
		host.run(100);
		assertEquals("请先录音!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void oldDictionaryIsRefusedAndACurrentOneIsAskedForTheWord() throws Exception {
		FullListenActivity a = open();
		TextView text = (TextView) row(a, 0).findViewById(4114);
		// This versionCode is refused and the next one up is accepted, so the lowest one allowed
		// lies between them.
		dictionary(host, 103000000);
		tapWord(text, 0);
		assertTrue(a.errorTextView.getText().toString().startsWith("您的《友乐词典》程序版本过低"));
		dictionary(host, 103000001);
		tapWord(text, 0);
		host.run(100);
		Intent asked = null;
		for (Intent i : shadowOf(host.app).getBroadcastIntents()) {
			// The last matching broadcast wins.
			asked = "search_word_by_eolearn_dict".equals(i.getAction()) ? i : asked;
		}
		assertEquals("Welcome", asked.getStringExtra("search_word"));
		assertEquals(View.VISIBLE, a.wordLayout.getVisibility());
	}
}
