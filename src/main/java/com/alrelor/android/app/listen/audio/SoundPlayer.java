package com.alrelor.android.app.listen.audio;

import android.media.MediaPlayer;

import com.alrelor.android.app.listen.audio3.Logger;
import com.alrelor.android.app.listen.audio3.StorageUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

/**
 * Singleton that owns one MediaPlayer; every play call tears down the previous player before
 * building a new one, so only one sound plays at a time.
 */
public final class SoundPlayer
{
  private static SoundPlayer instance = null;
  MediaPlayer mediaPlayer = null;
  
  private SoundPlayer() {
    mediaPlayer = new MediaPlayer();
  }
  
  public static synchronized SoundPlayer getInstance() {
    if (instance == null)
      instance = new SoundPlayer(); 
    return instance;
  }

  
  /**
   * Plays the whole file; prepare() is synchronous, and playback starts in the prepared listener,
   * not here.
   */
  private void playFile(File file, PlaybackCallback2 callback) {
	if (file != null && file.exists())
	{
	    // 开始播放
		try
		{
		  // A failure while releasing the old player is only logged, and a fresh player is still
		  // created below.
		  if (mediaPlayer != null)
		  {
		    // Release the Mediaplayer
			mediaPlayer.reset();
			mediaPlayer.release();
			mediaPlayer = null;
		  }
		}
		catch (Exception e)
		{
		  e.printStackTrace();
		}
		// Reset the MediaPlayer
		mediaPlayer = new MediaPlayer();
		
	    // 准备好
	    mediaPlayer.setOnPreparedListener(new PreparedListener(this, callback));
	    // 播放完毕
	    mediaPlayer.setOnCompletionListener(new CompletionListener(this, callback));
	    
	    // Start the Media player
	    try
		{
	      FileInputStream fis=new FileInputStream(file);
	      mediaPlayer.setDataSource(fis.getFD());  
	      fis.close();
	      mediaPlayer.prepare();
		}
		catch (Exception e)
		{
		  e.printStackTrace();
  		}
	}
	else
	{
	  // A null or missing file only logs and leaves the current player untouched.
	  Logger.debug("播放音频文件不存在！");
	}
  }

 
  /**
   * 播放本地文件的指定区段
   * @param file:文件
   * @param start:起始位置
   * @param length:长度
   */
  public final void playFileRange(File file, long start, long length, PlaybackCallback2 callback)
  {
	// Same flow as playFile, but only the bytes from start up to start plus length are given to the
	// player.
	if (file != null && file.exists())
	{
	    // 开始播放
		try
		{
		  if (mediaPlayer != null)
		  {
		    // Release the Mediaplayer
			mediaPlayer.reset();
			mediaPlayer.release();
			mediaPlayer = null;
		  }
		}
		catch (Exception e)
		{
		  e.printStackTrace();
		}
		// Reset the MediaPlayer
		mediaPlayer = new MediaPlayer();
		
	    // 准备好
	    mediaPlayer.setOnPreparedListener(new RangePreparedListener(this, callback));
	    // 播放完毕
	    mediaPlayer.setOnCompletionListener(new RangeCompletionListener(this, callback));
	    
	    // Start the Media player
	    try
		{
	      FileInputStream fis=new FileInputStream(file);
	      // Offset and length are in bytes, not milliseconds; for example start 1000 and length 500
	      // play bytes 1000 to 1499.
	      try
	      {
	        mediaPlayer.setDataSource(fis.getFD(), start, length);
	      }
	      finally
	      {
	        fis.close();
	      }
	      mediaPlayer.prepare();
		}
		catch (Exception e)
		{
		  e.printStackTrace();
  		}
	}
	else
	{
	  Logger.debug("播放音频文件不存在！");
	}
  }
  

  
  
  /////////////////////////播放字节数组///////////////////////////
  /**
   * 播放字节数组
   * @param bytes:音频数据
   */
  public final void playBytes(byte[] bytes)
  {
	// Null or empty input only logs; the existing player keeps running.
	if (bytes != null && bytes.length > 0)
	{
	    // 开始播放
		try
		{
		  if (mediaPlayer != null)
		  {
		    // Release the Mediaplayer
			mediaPlayer.reset();
			mediaPlayer.release();
			mediaPlayer = null;
		  }
		}
		catch (Exception e)
		{
		  e.printStackTrace();
		}
		// Reset the MediaPlayer
		mediaPlayer = new MediaPlayer();
		
	    // 准备好
	    mediaPlayer.setOnPreparedListener(new SimplePreparedListener(this));
	    // 播放完毕
	    mediaPlayer.setOnCompletionListener(new SimpleCompletionListener(this));
	    
	    // Start the Media player
	    try
		{
	      // If writeTempFile returns null, the FileInputStream constructor throws, and the catch
	      // below swallows it.
	      File file = writeTempFile(bytes);
	      FileInputStream fis=new FileInputStream(file);
	      Logger.debug("播放:"+file.getPath());
	      mediaPlayer.setDataSource(fis.getFD());  
	      fis.close();
	      mediaPlayer.prepare();
		}
		catch (Exception e)
		{
		  e.printStackTrace();
  		}
	}
	else
	{
	  Logger.debug("播放音频文件不存在！");
	}
  }


  
  /**
   * 将字节数组写到临时文件
   */
  private static File writeTempFile(byte[] data)
  {
	File file = null;
	FileOutputStream out = null;
	if(data != null)
	{
	  try
	  {
		if(data.length > 0)
		{
		  // The result of delete is ignored; createNewFile then returns false if the old file is
		  // still there, and the write still goes to that path.
		  file = new File(StorageUtils.getListenDir()+File.separator+"TEMP_SOUND_FILE");
		  // 删除旧的临时文件
		  if(file.exists())
		  {
	        file.delete();
		  }
		  file.createNewFile();
		  out = new FileOutputStream(file);
		  out.write(data);
		}
	  }
	  catch (Exception e)
	  {
		e.printStackTrace();
      }
	  finally
	  {
		if(out != null)
		{
		  try
		  {
			out.close();
		  }
		  catch (Exception e)
		  {
			e.printStackTrace();
		  }
		}
	    out = null;
      }
    }
    // Returns null for null or empty input, and also if building the path throws before file is
    // set.
    return file;
  }
  
}
