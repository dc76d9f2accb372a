package com.alrelor.android.app.listen.jni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alrelor.android.app.listen.bean.CoursewareFile;
import com.alrelor.android.app.listen.bean.SubtitlesBean;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DzdFileJniTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Layout: a title line, then lines of ms, English, Chinese and extra, separated by tabs. "How
	 * are you?" has an empty Chinese field and the extra "note". The blank line is skipped.
	 * "Fine." has no Chinese.
	 */
	private static final String DZD = "Lesson One\n0\tHello.\t你好。\n1500\tHow are you?\t\tnote\n\n2500\tFine.\n";

	private File write(String name, byte[] data) throws Exception {
		File f = new File(tmp.getRoot(), name);
		Files.write(f.toPath(), data);
		return f;
	}

	/** A CBR MP3 of 128 kbps (16 bytes per ms): one frame header, then silence. */
	private void mp3(String name, int millis) throws Exception {
		byte[] audio = new byte[16 * millis];
		audio[0] = (byte) 0xFF; audio[1] = (byte) 0xFB; audio[2] = (byte) 0x90; audio[3] = 0x64;
		write(name, audio);
	}

	private static SubtitlesBean item(DzdFileJni lesson, int i) {
		return (SubtitlesBean) lesson.getList().get(i);
	}

	private void assertLessonOne(DzdFileJni lesson) {
		assertEquals(1, lesson.getStatus());
		assertEquals("Lesson One", lesson.getName());
		assertEquals(3000, lesson.getDuration());
		assertTrue(lesson.isHaveCnText());
		assertEquals(3, lesson.getList().size());
		// 3000 is the lesson duration, which closes the last item's range.
		int[] start = { 0, 1500, 2500, 3000 };
		for (int i = 0; i < 3; i++) {
			assertEquals(start[i], item(lesson, i).getStartTime());
			assertEquals(16 * start[i], item(lesson, i).getAudioStart());
			assertEquals(16 * (start[i + 1] - start[i]), item(lesson, i).getAudioLength());
		}
		assertEquals("How are you?", item(lesson, 1).getEnText());
		assertEquals("你好。", item(lesson, 0).getCnText());
		assertEquals("", item(lesson, 1).getCnText());
		assertEquals("note", item(lesson, 1).getExtra());
		assertEquals("Fine.", item(lesson, 2).getEnText());
	}

	@Test
	public void lessonLoadsTimedItemsWithByteRanges() throws Exception {
		mp3("L1.mp3", 3000);
		write("L1.dzd", DZD.getBytes("UTF-8"));
		assertLessonOne(new DzdFileJni(tmp.getRoot().getPath(), "L1.dzd", "key"));
	}

	@Test
	public void lessonStillOpensAfterItsTrailerIsSaved() throws Exception {
		mp3("L1.mp3", 3000);
		// padded past the 512 bytes CoursewareFile needs before it reads a trailer back
		File dzd = write("L1.dzd", (DZD + new String(new char[600]).replace('\0', '\n')).getBytes("UTF-8"));
		long length = dzd.length();
		// Saving twice checks that each save leaves the lesson loadable.
		for (int count = 1; count <= 2; count++) {
			CoursewareFile courseware = new CoursewareFile(dzd.getPath());
			courseware.setCount(count);
			assertTrue(courseware.save());
			assertLessonOne(new DzdFileJni(tmp.getRoot().getPath(), "L1.dzd", "key"));
		}
		// The trailer adds 20 bytes once. The second save rewrites it in place instead of adding
		// another.
		assertEquals(length + 20, dzd.length());
		assertEquals(2, new CoursewareFile(dzd.getPath()).getCount());
	}

	@Test
	public void fileOutsideTheLayoutOrOfAnotherKindIsRejected() throws Exception {
		String dir = tmp.getRoot().getPath();
		// Unlike LrcLoader, a GBK file is rejected here with -3.
		write("gbk.dzd", "Lesson\n0\t你好\n".getBytes("GBK"));
		write("binary.dzd", new byte[] { 0x44, 0x5a, 0x44, 0x01, (byte) 0x9c, 0x00, 0x7f });
		write("notimes.dzd", "Lesson\nHello\tthere\n".getBytes("UTF-8"));
		write("L1.lrc", DZD.getBytes("UTF-8"));
		assertEquals(-3, new DzdFileJni(dir, "gbk.dzd", null).getStatus());
		assertEquals(-3, new DzdFileJni(dir, "binary.dzd", null).getStatus());
		assertEquals(-3, new DzdFileJni(dir, "notimes.dzd", null).getStatus());
		// The name comes from the path without its extension, even for a rejected file.
		assertEquals("binary", DzdFileJni.getListenFileName(dir + "/binary.dzd"));
		// -2 for a file not ending in .dzd, -1 for a missing one.
		assertEquals(-2, new DzdFileJni(dir, "L1.lrc", null).getStatus());
		assertEquals(-1, new DzdFileJni(dir, "none.dzd", null).getStatus());
	}
}
