package com.alrelor.android.app.listen.jni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alrelor.android.app.listen.audio3.ListenFiles;
import com.alrelor.android.app.listen.audio3.ListenManager;

import java.io.File;
import java.io.RandomAccessFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SoundToolJniTest {

	/** Decodes the file as audio/WriteMp3Thread does; returns the PCM byte count. */
	private static int decode(File mp3, int tempo) throws Exception {
		SoundToolJni jni = new SoundToolJni();
		jni.AddSrcDataBeginMp3(tempo);
		byte[] chunk = new byte[2048];
		byte[] pcm = new byte[4096];
		int total = 0;
		RandomAccessFile raf = new RandomAccessFile(mp3, "r");
		for (int len = raf.read(chunk); len != -1; len = raf.read(chunk)) {
			jni.AddSrcDataMP3(chunk, len);
			// After each chunk, reading goes on until 0 bytes, so no decoded PCM is left
			// uncounted.
			for (int n = jni.ReadPCMDataToBuffer(pcm); n > 0; n = jni.ReadPCMDataToBuffer(pcm)) {
				total += n;
			}
		}
		raf.close();
		assertEquals(16000, jni.GetSampleRate());
		assertEquals(1, jni.GetChannel());
		// End flushes what the decoder still holds, which is read out after it.
		jni.AddSrcDataEnd();
		for (int n = jni.ReadPCMDataToBuffer(pcm); n > 0; n = jni.ReadPCMDataToBuffer(pcm)) {
			total += n;
		}
		return total;
	}

	@Test
	public void sampleMp3DecodesAndSlowsDownByAQuarter() throws Exception {
		ListenManager.unzipTestResource();
		File mp3 = new File(ListenFiles.getDzdFile().getParent(), "000_001.mp3");
		int normal = decode(mp3, 0);
		int slow = decode(mp3, -20);
		// 8.1 s of 16 kHz mono s16 is 259200 bytes
		assertTrue("normal " + normal, Math.abs(normal - 259200) < 16000);
		// Tempo -20 gives 1 / (1 − 0.20) = 1.25 times the samples, within 0.03.
		assertEquals(1.25, slow / (double) normal, 0.03);
	}
}
