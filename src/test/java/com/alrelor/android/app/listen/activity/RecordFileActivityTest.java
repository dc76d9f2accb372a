package com.alrelor.android.app.listen.activity;

import static com.alrelor.android.app.listen.activity.LocalListenActivityTest.confirmDialog;
import static com.alrelor.android.app.listen.activity.LocalListenActivityTest.openTile;
import static com.alrelor.android.app.listen.activity.LocalListenActivityTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.media.AudioFormat;
import android.view.View;
import android.widget.ListView;

import com.alrelor.android.app.listen.AppHost;
import com.alrelor.android.app.listen.audio.AudioPlayer;
import com.alrelor.android.app.listen.audio.PcmEventListener;
import com.alrelor.android.app.listen.audio2.LessonRecordFile;
import com.alrelor.android.app.listen.audio3.StorageUtils;
import com.alrelor.android.app.listen.qqssxhy.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

/** 我的录音: the saved recordings by course, played and deleted. */
@RunWith(RobolectricTestRunner.class)
public class RecordFileActivityTest {

	private AppHost host;
	private File sample, hello, again;
	/**
	 * Volatile because the player may report the start on another thread while the test polls.
	 */
	private volatile int started;

	@Before
	public void setUp() throws Exception {
		host = new AppHost();
		LocalListenActivityTest.resetStorage();
		File records = new File(StorageUtils.getListenDir(), "Record");
		records.mkdirs();
		File raw = new File(StorageUtils.getCacheDir(), "raw.pcm");
		// 3200 zero bytes of 16-bit mono at 8000 Hz make 3200 / 2 / 8000 = 0.2 s of silence.
		Files.write(raw.toPath(), new byte[3200]);
		// The line index is 0-based and listed one higher: 1 → 句子:2, 0 → 句子:1, 2 → 句子:3.
		sample = record(records, raw, "示例课程", "000_001", 1);
		hello = record(records, raw, "ABC Course", "abc_001", 0);
		again = record(records, raw, "ABC Course", "abc_001", 2);
		// Neither file may be listed. notes.txt must also survive every delete.
		Files.write(new File(records, "broken.mr").toPath(), "not a recording".getBytes("UTF-8"));
		Files.write(new File(records, "notes.txt").toPath(), "not a recording".getBytes("UTF-8"));
	}

	@After
	public void tearDown() {
		// AudioPlayer is a single instance shared across tests, so its callback is cleared here.
		AudioPlayer.getInstance().setCallback(null);
		host.stop();
	}

	private static File record(File dir, File raw, String course, String base, int line) {
		return new LessonRecordFile(dir, raw, course, base, line, "English", "中文", 8000,
				AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT).getFile();
	}

	private static List<String> rows(ListView list) {
		List<String> rows = texts(list, R.id.textView1);
		// Drops the recording time, which changes with every run.
		rows.replaceAll(s -> s.replaceAll("  录制时间:.*", ""));
		return rows;
	}

	private RecordFileActivity open() {
		RecordFileActivity a = (RecordFileActivity) openTile(host, 3, RecordFileActivity.class);
		host.run(100);
		return a;
	}

	@Test
	public void recordingsListedByCourseAndRowPlays() throws Exception {
		RecordFileActivity a = open();
		assertEquals(Arrays.asList("示例课程", "句子:2", "ABC Course", "句子:1", "句子:3"), rows(a.fileList));
		assertEquals(View.GONE, a.emptyLayout.getVisibility());
		AudioPlayer.getInstance().setCallback(new PcmEventListener() {
			@Override
			public void onStarted() {
				started++;
			}

			@Override
			public void onFinished() {
			}

			@Override
			public void onStopped() {
			}
		});
		// Row 3 is 句子:1 of ABC Course. The child index equals the row only while the whole list
		// fits on screen.
		a.fileList.getChildAt(3).performClick();
		for (int i = 0; i < 20 && started == 0; i++) {
			host.run(100);
		}
		assertEquals(1, started);
	}

	@Test
	public void longPressDeletesFileAndListReloads() throws Exception {
		RecordFileActivity a = open();
		// Row 1 is the sample's only recording, so its course header goes with it.
		a.fileList.getChildAt(1).performLongClick();
		confirmDialog(host);
		assertFalse(sample.exists());
		assertEquals(Arrays.asList("ABC Course", "句子:1", "句子:3"), rows(a.fileList));
		// Row 2 is 句子:3. After that, row 1 is 句子:1.
		a.fileList.getChildAt(2).performLongClick();
		confirmDialog(host);
		a.fileList.getChildAt(1).performLongClick();
		confirmDialog(host);
		assertFalse(hello.exists() || again.exists());
		assertEquals(View.VISIBLE, a.emptyLayout.getVisibility());
		assertTrue(new File(sample.getParentFile(), "notes.txt").exists());
	}
}
