package com.alrelor.android.app.listen.audio2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alrelor.android.app.listen.audio3.ListenFiles;
import com.alrelor.android.app.listen.audio3.StorageUtils;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioRecord;

@RunWith(RobolectricTestRunner.class)
public class AudioRecorderTest {

	@Test
	public void recordingIsSavedAsMrAndListedWithItsLine() throws Exception {
		// the microphone gives a quiet tone at about real-time pace
		ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
			@Override
			public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
				try {
					// The 20 ms sleep paces reads at about real time. An interrupt only cuts the
					// wait short.
					Thread.sleep(20);
				} catch (InterruptedException e) {
				}
				// Only the high byte of each little-endian 16-bit sample is written: two samples
				// at +20, then two at -20. The bound keeps i + 1 inside the buffer when size is
				// odd.
				for (int i = offset; i + 1 < offset + size; i += 2) {
					data[i + 1] = (byte) (i % 8 < 4 ? 20 : -20);
				}
				return size;
			}
		});
		final CountDownLatch started = new CountDownLatch(1);
		final CountDownLatch stopped = new CountDownLatch(1);
		final CountDownLatch saved = new CountDownLatch(1);
		// An array, so the anonymous callback can set the value.
		final boolean[] result = new boolean[1];
		String listenDir = StorageUtils.getListenDir();
		AudioRecorder recorder = AudioRecorder.getInstance(listenDir);
		recorder.setRecordListener(new RecordListener() {
			public void onRecordStart() { started.countDown(); }
			public void onSamples(int[] samples) { }
			public void onRecordStop() { stopped.countDown(); }
		});
		recorder.setMessageListener(new MessageCallback() {
			public void onResult(boolean ok) { result[0] = ok; saved.countDown(); }
			public void onMessage(String message) { }
		});

		recorder.record("Lesson One", "RECTEST_001", 3, "Hello there.", "你好。", null, 0, 0);
		assertTrue(started.await(5, TimeUnit.SECONDS));
		// 300 ms of recording gives well over the 1000 PCM bytes checked below.
		Thread.sleep(300);
		recorder.finishRecording();
		assertTrue(stopped.await(5, TimeUnit.SECONDS));
		recorder.save();
		assertTrue(saved.await(5, TimeUnit.SECONDS));
		assertTrue(result[0]);

		String recordDir = listenDir + File.separator + "Record";
		List records = ListenFiles.loadRecords(recordDir);
		LessonRecordFile mr = null;
		// The last match wins. With no match, mr stays null and the next check throws.
		for (Object o : records) {
			if (((LessonRecordFile) o).getFile().getName().startsWith("RECTEST_001-")) {
				mr = (LessonRecordFile) o;
			}
		}
		assertTrue(mr.getFile().getName().matches("RECTEST_001-003-[0-9a-f]+\\.mr"));
		assertEquals("Lesson One", mr.getCourseName());
		assertEquals(8000, mr.getSampleRate());
		assertTrue(mr.getFile().length() > mr.getPcmStart() + 1000);
		Map byLine = ListenFiles.loadRecordMap(recordDir, "RECTEST_001");
		// The map is keyed by line number; 3 autoboxes to the Integer key.
		assertEquals(mr.getFile(), ((LessonRecordFile) byLine.get(3)).getFile());
	}
}
