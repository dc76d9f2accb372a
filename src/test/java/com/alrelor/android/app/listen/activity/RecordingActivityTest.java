package com.alrelor.android.app.listen.activity;

import static com.alrelor.android.app.listen.activity.SoundActivityTest.reset;
import static com.alrelor.android.app.listen.activity.SoundActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.alrelor.android.app.listen.AppHost;
import com.alrelor.android.app.listen.audio.SoundPlayer;
import com.alrelor.android.app.listen.audio2.AudioRecorder;
import com.alrelor.android.app.listen.audio3.ListenFiles;
import com.alrelor.android.app.listen.audio3.StorageUtils;
import com.alrelor.android.app.listen.bean.SubtitlesBean;
import com.alrelor.android.app.listen.qqssxhy.R;
import com.alrelor.android.app.listen.view.MyWaveformView;

import java.io.File;
import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** The stand-alone compare screen and the recording popup, which the app declares but never starts. */
@RunWith(RobolectricTestRunner.class)
public class RecordingActivityTest {

	private AppHost host;
	private final AtomicInteger spoken = new AtomicInteger();
	private final ShadowAudioTrack.OnAudioDataWrittenListener speaker = (track, data, format) -> spoken.addAndGet(data.length);

	@Before
	public void setUp() throws Exception {
		reset(StorageUtils.class, "storageDir");
		reset(StorageUtils.class, "cacheDirPath");
		reset(AudioRecorder.class, "instance");
		host = new AppHost();
		ShadowAudioTrack.addAudioDataListener(speaker);
	}

	@After
	public void tearDown() {
		ShadowAudioTrack.removeAudioDataListener(speaker);
		host.stop();
	}

	private Activity start(Class<? extends Activity> cls, Intent extras) {
		host.app.startActivity(new Intent(host.app, cls).putExtras(extras).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		host.run(300);
		return host.top();
	}

	private static MediaPlayer soundPlayer() throws Exception {
		Field f = SoundPlayer.class.getDeclaredField("mediaPlayer");
		f.setAccessible(true);
		return (MediaPlayer) f.get(SoundPlayer.getInstance());
	}

	@Test
	public void badExtrasGiveTheToastAndClose() throws Exception {
		assertFalse(start(RecordingActivity.class, new Intent().putExtra("soundFilePath", "/nowhere.mp3")) instanceof RecordingActivity);
		assertEquals("参数丢失!无法进行音频对比!", ShadowToast.getTextOfLatestToast());

		Intent dir = new Intent().putExtra("soundFilePath", StorageUtils.getListenDir()).putExtra("SubtitlesBean", new SubtitlesBean());
		assertFalse(start(RecordingActivity.class, dir) instanceof RecordingActivity);
		assertEquals("不是一个合法的音频文件!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void playTheLineRecordCompareSaveAndOpenTheRecordings() throws Exception {
		host.launch();
		host.runUntil(MainActivity.class, 20000);
		File mp3 = new File(ListenFiles.getDzdFile().getParent(), "000_001.mp3");
		SubtitlesBean line = new SubtitlesBean();
		line.setEnText("Hello there.");
		line.setCnText("你好。");
		line.setStartTime(1500);
		line.setAudioStart(4000);
		line.setAudioLength(4000);
		RecordingActivity r = (RecordingActivity) start(RecordingActivity.class, new Intent().putExtra("soundFilePath", mp3.getPath())
				.putExtra("SubtitlesBean", line).putExtra("otherName", "Lesson One").putExtra("dzdFileName", "000_001").putExtra("index", 3));
		// the line's audio is found by byte offset (audioStart), not by its start time in ms
		DataSource original = DataSource.toDataSource(mp3.getCanonicalPath() + "@4000+4000");
		assertEquals("Hello there.", ((TextView) r.findViewById(R.id.textView1)).getText().toString());
		r.findViewById(R.id.textView1).performClick();
		host.run(100);
		assertEquals(original, shadowOf(soundPlayer()).getDataSource());
		assertTrue(soundPlayer().isPlaying());

		r.closeIcon.performClick();
		assertTrue(waitFor(host, () -> r.audioRecorder.isRecording() && !r.leftButton.isEnabled(), 5000));
		host.run(300);
		r.closeIcon.performClick();
		// recording stops and the comparison plays the original line, then the recording
		assertTrue(waitFor(host, () -> spoken.get() > 0 && r.closeIcon.isEnabled() && r.leftButton.isEnabled(), 30000));
		assertFalse(r.audioRecorder.isRecording());
		spoken.set(0);
		r.waveformView.performClick();
		host.run(100);
		assertEquals(original, shadowOf(soundPlayer()).getDataSource());
		assertTrue(soundPlayer().isPlaying());
		assertEquals(0, spoken.get());
		assertTrue(waitFor(host, () -> spoken.get() > 0 && r.closeIcon.isEnabled(), 30000));

		r.leftButton.performClick();
		assertTrue(waitFor(host, () -> "文件保存完毕!".equals(ShadowToast.getTextOfLatestToast()), 5000));
		File records = new File(StorageUtils.getListenDir(), "Record");
		assertEquals(1, records.list((d, n) -> n.matches("000_001-003-[0-9a-f]+\\.mr")).length);

		r.rightButton.performClick();
		assertEquals("点击下边按钮开始录音!", r.timeView.getText().toString());
		assertEquals(View.VISIBLE, r.timeView.getVisibility());
		assertFalse(r.leftButton.isEnabled());

		r.findViewById(R.id.textView3).performClick();
		RecordFileActivity list = (RecordFileActivity) host.runUntil(RecordFileActivity.class, 5000);
		assertTrue(waitFor(host, () -> list.fileList.getAdapter().getCount() >= 2, 5000));
	}

	@Test
	public void popupShowsInItsWindowAndFollowsTheFinger() throws Exception {
		RecordingPopupActivity p = (RecordingPopupActivity) start(RecordingPopupActivity.class, new Intent());
		assertNotNull(p.findViewById(R.id.myWaveformView1));
		assertTrue(p.popupView.getRootView() == p.getWindow().getDecorView());
		assertTrue(p.getWindow().getDecorView().getWidth() > 0); // the window shows, not 0 px wide
		WindowManager.LayoutParams at = p.getWindow().getAttributes();
		assertEquals(Gravity.LEFT | Gravity.TOP, at.gravity);
		int x = at.x;
		int y = at.y;
		long t = SystemClock.uptimeMillis();
		p.popupView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		p.popupView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 40, 25, 0));
		p.popupView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 50, 20, 0));
		assertEquals(x + 40, p.getWindow().getAttributes().x);
		assertEquals(y + 10, p.getWindow().getAttributes().y);
	}

	@Test
	public void waveformDrawnBeforeItHasAWidthTakesTheSamplesAsItsMinimumWidth() {
		MyWaveformView wave = new MyWaveformView(host.app);
		wave.setWaveform(new int[] {100, -200, 300}, 1);
		wave.draw(new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888))); // not laid out: 0 px wide
		assertEquals(3, wave.getMinimumWidth());
	}
}
