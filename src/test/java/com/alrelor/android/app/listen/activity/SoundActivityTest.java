package com.alrelor.android.app.listen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.alrelor.android.app.listen.AppHost;
import com.alrelor.android.app.listen.audio2.AudioRecorder;
import com.alrelor.android.app.listen.audio3.ListenFiles;
import com.alrelor.android.app.listen.audio3.StorageUtils;
import com.alrelor.android.app.listen.qqssxhy.R;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The plain audio screen, opened by the service for an .mp3 without subtitles. */
@RunWith(RobolectricTestRunner.class)
public class SoundActivityTest {

	private AppHost host;
	private MainActivity main;

	@Before
	public void setUp() throws Exception {
		reset(StorageUtils.class, "storageDir");
		reset(StorageUtils.class, "cacheDirPath");
		reset(AudioRecorder.class, "instance");
		host = new AppHost();
	}

	@After
	public void tearDown() {
		host.stop();
	}

	static void reset(Class<?> c, String name) throws Exception {
		Field f = c.getDeclaredField(name);
		f.setAccessible(true);
		f.set(null, null);
	}

	static boolean waitFor(AppHost host, Callable<Boolean> done, long millis) throws Exception {
		long end = System.currentTimeMillis() + millis;
		while (!done.call() && System.currentTimeMillis() < end) {
			host.run(100);
		}
		return done.call();
	}

	/** Main screen, three 81 s .mp3 lessons in a folder, the service opens b.mp3, the play bar opens the screen. */
	private SoundActivity open() throws Exception {
		host.launch();
		main = (MainActivity) host.runUntil(MainActivity.class, 20000);
		File dir = new File(StorageUtils.getListenDir(), "music");
		dir.mkdirs();
		byte[] mp3 = Files.readAllBytes(new File(ListenFiles.getDzdFile().getParent(), "000_001.mp3").toPath());
		for (String name : new String[] { "a", "b", "c" }) {
			try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".mp3"))) {
				for (int i = 0; i < 10; i++) {
					out.write(mp3);
				}
			}
		}
		host.app.startService(new Intent(host.app, ListenServices.class)
				.putExtra("FILE_PATH", new File(dir, "b.mp3").getPath()).putExtra("OPEN_TYPE", 0));
		host.run(300);
		main.playBar.findViewById(R.id.imageViewP1).performClick();
		SoundActivity s = (SoundActivity) host.runUntil(SoundActivity.class, 10000);
		assertTrue(waitFor(host, () -> s.progressSeekBar.getProgress() > 0, 10000));
		return s;
	}

	private static String cellText(SoundActivity s, int cell) {
		return ((TextView) s.skipGridView.getChildAt(cell).findViewById(R.id.textView1)).getText().toString();
	}

	@Test
	public void titleTimeAndProgressFollowPlaybackAndTheControlsMoveIt() throws Exception {
		SoundActivity s = open();
		assertEquals("b.mp3", s.titleTextView.getText().toString());
		assertEquals("01:21", s.durationTextView.getText().toString());
		assertEquals(81000, s.progressSeekBar.getMax());
		assertEquals(StorageUtils.formatDuration(s.progressSeekBar.getProgress()), s.progressTextView.getText().toString());
		assertEquals("暂停", cellText(s, 1));

		s.skipGridView.performItemClick(null, 1, 1);
		assertTrue(waitFor(host, () -> "播放".equals(cellText(s, 1)), 5000));
		assertFalse(s.listenService.isPlaying());
		s.skipGridView.performItemClick(null, 1, 1);
		assertTrue(waitFor(host, () -> "暂停".equals(cellText(s, 1)), 5000));
		assertTrue(s.listenService.isPlaying());

		int before = s.progressSeekBar.getProgress();
		s.skipGridView.performItemClick(null, 2, 2);
		assertPlaysFrom(s, before + 10000);
		int ahead = s.progressSeekBar.getProgress();
		s.skipGridView.performItemClick(null, 0, 0);
		assertPlaysFrom(s, ahead - 5000);
		s.progressSeekBar.setProgress(60000);
		shadowOf(s.progressSeekBar).getOnSeekBarChangeListener().onStopTrackingTouch(s.progressSeekBar);
		assertPlaysFrom(s, 60000);
	}

	/** The service plays from the given time, and the seek bar and time text follow. */
	private void assertPlaysFrom(SoundActivity s, int ms) throws Exception {
		shadowOf(Looper.getMainLooper()).idle();
		int at = s.listenService.getPlayPosition();
		assertTrue(at + " for " + ms, at >= ms && at < ms + 300);
		assertTrue(waitFor(host, () -> s.progressSeekBar.getProgress() >= ms && s.progressSeekBar.getProgress() < ms + 5000
				&& StorageUtils.formatDuration(s.progressSeekBar.getProgress()).equals(s.progressTextView.getText().toString()), 5000));
	}

	@Test
	public void loopModeCyclesIntoTheServiceAndLessonsStepThroughTheFolder() throws Exception {
		SoundActivity s = open();
		s.playModeGridView.performItemClick(null, 0, 0);
		assertEquals("随机播放", ShadowToast.getTextOfLatestToast());
		assertEquals(3, host.service.get().loopMode);
		s.playModeGridView.performItemClick(null, 0, 0);
		assertEquals("不循环", ShadowToast.getTextOfLatestToast());
		assertEquals("0", s.getSharedPreferences("ListenConfigParams", 0).getString("settings_while_play_type", null));
		assertEquals(0, host.service.get().loopMode);

		s.playModeGridView.performItemClick(null, 2, 2);
		assertTrue(waitFor(host, () -> "c.mp3".equals(s.titleTextView.getText().toString()), 5000));
		s.playModeGridView.performItemClick(null, 1, 1);
		assertTrue(waitFor(host, () -> "b.mp3".equals(s.titleTextView.getText().toString()), 5000));
		assertTrue(s.listenService.isPlaying());
		assertTrue(host.top() == s);
	}

	@Test
	public void holdToRecordHearItReplayItAndSaveItOnce() throws Exception {
		SoundActivity s = open();
		s.playModeGridView.performItemClick(null, 3, 3);
		host.run(100);
		assertEquals(View.VISIBLE, s.recordLayout.getVisibility());

		long t = SystemClock.uptimeMillis();
		s.recordButton.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
		s.recordButton.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 5, 5, 0));
		assertEquals("长按录音,放手结束录音!", ShadowToast.getTextOfLatestToast());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertFalse(s.recorder.isRecording());

		s.recordButton.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertTrue(waitFor(host, () -> s.recorder.isRecording(), 5000));
		assertEquals("松开结束", s.recordButton.getText().toString());
		assertFalse(s.listenService.isPlaying());
		host.run(500);
		s.recordButton.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 5, 5, 0));
		assertTrue(waitFor(host, () -> "点击重放".equals(s.waveformView.getText().toString()), 20000));
		assertFalse(s.recorder.isRecording());
		assertEquals("按住录音", s.recordButton.getText().toString());

		s.waveformView.setText("");
		s.waveformView.performClick();
		assertTrue(waitFor(host, () -> "点击重放".equals(s.waveformView.getText().toString()), 20000));
		s.waveformView.setText("");
		s.findViewById(R.id.button2).performClick();
		assertTrue(waitFor(host, () -> "点击重放".equals(s.waveformView.getText().toString()), 20000));

		File records = new File(StorageUtils.getListenDir(), "Record");
		s.findViewById(R.id.button1).performClick();
		assertTrue(waitFor(host, () -> "文件保存完毕!".equals(ShadowToast.getTextOfLatestToast()), 5000));
		s.findViewById(R.id.button1).performClick();
		assertTrue(waitFor(host, () -> "已经保存!".equals(ShadowToast.getTextOfLatestToast()), 5000));
		assertEquals(1, records.list((d, n) -> n.matches("b\\.mp3-000-[0-9a-f]+\\.mr")).length);
	}

	@Test
	public void backAndTheCoverGoToTheMainScreenAndTheExitDialogKeepsPlaying() throws Exception {
		SoundActivity s = open();
		s.findViewById(R.id.imageView1).performClick();
		host.run(300);
		assertTrue(host.top() == main);
		assertTrue(s.isFinishing());

		main.playBar.findViewById(R.id.imageViewP1).performClick();
		SoundActivity again = (SoundActivity) host.runUntil(SoundActivity.class, 5000);
		again.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		host.run(300);
		assertTrue(host.top() == main);

		// the exit dialog shows only for a ParentActivity of 8193
		main.playBar.findViewById(R.id.imageViewP1).performClick();
		SoundActivity third = (SoundActivity) host.runUntil(SoundActivity.class, 5000);
		third.startActivity(new Intent(third, SoundActivity.class).putExtra("ParentActivity", 8193));
		host.run(200);
		assertTrue(host.top() == third);
		third.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull(dialog);
		assertEquals("取消", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		host.run(200);
		assertFalse(third.isFinishing());
		third.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("后台播放", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		host.run(200);
		assertTrue(third.isFinishing() || third.isDestroyed());
		assertTrue(host.service.get().player.isPlaying());
	}
}
