package com.alrelor.android.app.listen.audio2;

import static org.junit.Assert.assertEquals;

import com.alrelor.android.app.listen.bean.SubtitlesBean;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LrcLoaderTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * The leading BOM must be skipped, or the first time tag would not parse.
	 */
	private static final String LRC = "\uFEFF[00:00.50]Hello there.\n[00:01.00]How are you?\n[00:02.00]Fine, thanks.\n";

	/** A CBR MP3 of 128 kbps (16 bytes per ms): one frame header, then silence, optionally behind an ID3v2 tag. */
	private File mp3(String name, int id3Body, int millis) throws Exception {
		File f = new File(tmp.getRoot(), name);
		FileOutputStream out = new FileOutputStream(f);
		if (id3Body > 0) {
			// ID3v2 header of 10 bytes. The size is syncsafe at 7 bits per byte, and only the low
			// two bytes are filled, so id3Body must stay below 16384. For 1024, the bytes are 8
			// and 0.
			out.write(new byte[] { 'I', 'D', '3', 3, 0, 0, 0, 0, (byte) (id3Body >> 7), (byte) (id3Body & 127) });
			out.write(new byte[id3Body]);
		}
		// 128 kbps is 16000 bytes/s, which is 16 bytes per ms: 3000 ms is 48000 bytes.
		byte[] audio = new byte[16 * millis];
		audio[0] = (byte) 0xFF; audio[1] = (byte) 0xFB; audio[2] = (byte) 0x90; audio[3] = 0x64;
		out.write(audio);
		out.close();
		return f;
	}

	private File lrc(String name, String text) throws Exception {
		File f = new File(tmp.getRoot(), name);
		Files.write(f.toPath(), text.getBytes("UTF-8"));
		return f;
	}

	private static SubtitlesBean line(ListenItem item, int i) {
		return (SubtitlesBean) item.getList().get(i);
	}

	@Test
	public void lessonLoadsTimedSubtitlesWithByteRanges() throws Exception {
		mp3("ABC_001.mp3", 0, 3000);
		lrc("ABC_001.lrc", LRC);
		LrcLoader item = new LrcLoader(tmp.getRoot().getPath(), "ABC_001.lrc");
		assertEquals(1, item.getStatus());
		assertEquals(3000, item.getDuration());
		// Four lines: a title line at 0 ms, named from the file, plus the three timed lines.
		assertEquals(4, item.getList().size());
		assertEquals("< ABC_001 >", line(item, 0).getEnText());
		assertEquals("Hello there.", line(item, 1).getEnText());
		int[] start = { 0, 500, 1000, 2000 };
		for (int i = 0; i < 4; i++) {
			assertEquals(start[i], line(item, i).getStartTime());
			assertEquals(16 * start[i], line(item, i).getAudioStart());
			// The last line runs to the end of the audio: 2000–3000 ms is 16000 bytes.
			int end = i < 3 ? start[i + 1] : 3000;
			assertEquals(16 * (end - start[i]), line(item, i).getAudioLength());
		}
	}

	@Test
	public void gbkAndUtf8LrcAreReadInTheirOwnCharset() throws Exception {
		String text = "[00:01.00]你好，欢迎来到听力练习。\n[00:02.50]请仔细听每一句，然后跟着读。\n";
		for (String charset : new String[] { "GBK", "UTF-8" }) {
			mp3(charset + ".mp3", 0, 3000);
			// No BOM in either charset, so the loader has to tell GBK from UTF-8 by the bytes
			// alone.
			Files.write(new File(tmp.getRoot(), charset + ".lrc").toPath(), text.getBytes(charset));
			LrcLoader item = new LrcLoader(tmp.getRoot().getPath(), charset + ".lrc");
			assertEquals(1, item.getStatus());
			// Three lines: the title line plus the two timed ones.
			assertEquals(3, item.getList().size());
			assertEquals(1000, line(item, 1).getStartTime());
			assertEquals("你好，欢迎来到听力练习。", line(item, 1).getEnText());
			assertEquals(2500, line(item, 2).getStartTime());
			assertEquals("请仔细听每一句，然后跟着读。", line(item, 2).getEnText());
		}
	}

	@Test
	public void mp3WithId3TagShiftsRangesPastTheTag() throws Exception {
		mp3("ABC_002.mp3", 1024, 3000);
		lrc("ABC_002.lrc", LRC);
		LrcLoader item = new LrcLoader(tmp.getRoot().getPath(), "ABC_002.lrc");
		assertEquals(3000, item.getDuration());
		// The 10-byte header plus the 1024-byte tag body.
		assertEquals(1034, line(item, 0).getAudioStart());
		assertEquals(1034 + 16 * 500, line(item, 1).getAudioStart());
		// The tag moves the ranges but leaves duration and lengths unchanged.
		assertEquals(16 * 1000, line(item, 3).getAudioLength());
	}

	@Test
	public void missingMp3LeavesLinesWithoutAudioRanges() throws Exception {
		lrc("ABC_003.lrc", LRC);
		LrcLoader item = new LrcLoader(tmp.getRoot().getPath(), "ABC_003.lrc");
		assertEquals(1, item.getStatus());
		assertEquals(0, item.getDuration());
		// Without an MP3, lines get -1 as their start, but a sound path is still given.
		assertEquals(-1, line(item, 1).getAudioStart());
		assertEquals(false, new File(item.getSoundFilePath()).exists());
	}

	@Test
	public void emptyOrBadLrcIsRejected() throws Exception {
		lrc("empty.lrc", "");
		lrc("bad.lrc", "no time tags here\n[99:99]x\n");
		lrc("lesson.txt", LRC);
		String dir = tmp.getRoot().getPath();
		// Status codes: -4 for no usable timed line, -2 for a file not ending in .lrc, -1 for a
		// missing file.
		assertEquals(-4, new LrcLoader(dir, "empty.lrc").getStatus());
		assertEquals(-4, new LrcLoader(dir, "bad.lrc").getStatus());
		assertEquals(-2, new LrcLoader(dir, "lesson.txt").getStatus());
		assertEquals(-1, new LrcLoader(dir, "none.lrc").getStatus());
	}
}
