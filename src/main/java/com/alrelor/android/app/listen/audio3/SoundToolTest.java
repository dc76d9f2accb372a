/*
 * Repeatedly drives SoundToolJni with one block of MP3 data read from a fixed file on external
 * storage. It runs 99 sessions, each made of 99 feed-and-read rounds, and every exception is only
 * printed.
 */
package com.alrelor.android.app.listen.audio3;

import com.alrelor.android.app.listen.jni.SoundToolJni;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public final class SoundToolTest {
	private static void runStressTest() {
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(new File("/sdcard/eolearn/listen/000/000_001.mp3"));
			byte[] buf = new byte[2048];
			// Only one read of up to 2048 bytes is made. That same buffer and count are fed in
			// every round, including -1 for an empty file.
			int readSize = fis.read(buf);
			
			// 99 个章节的测试
			for (int i = 0; i < 99; i++)
			{
				SoundToolJni tool = new SoundToolJni();
				tool.AddSrcDataBeginMp3(-20);
				// 每个章节数据进行 99 次反复添加及读取
				for (int j = 0; j < 99; j++)
				{
					tool.AddSrcDataMP3(buf, readSize);
					tool.ReadPCMData();
				}
				
				Logger.debug(">>>>>>>>>>" + i);
			    // Each session is closed with AddSrcDataEnd followed by one more ReadPCMData
			    // before the next instance is created.
			    tool.AddSrcDataEnd();
			    tool.ReadPCMData();
			}
		}	
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		finally
		{
			if (fis != null)
			{
				try {
					fis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
