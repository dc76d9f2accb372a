/*
 * Plays local audio through one shared MediaPlayer slot, from a file, a path, or a byte array
 * first written to a temp file in the app cache directory. Each play call releases the previous
 * player and builds a new one. It then attaches CachedPreparedListener, which starts playback once
 * the player is prepared, and CachedCompletionListener, and prepares synchronously.
 */
package com.alrelor.android.app.listen.audio;

import android.content.Context;
import android.media.MediaPlayer;

import com.alrelor.android.app.listen.audio3.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

/**
 * 播放本地音频文件
 *
 */
public final class CachedSoundPlayer
{
  
  private static CachedSoundPlayer instance = null;
  /**
   * Package-visible so CachedPreparedListener can start it; each play call replaces it, so the
   * listener always starts the newest player.
   */
  MediaPlayer mediaPlayer = null;
  private Context context = null;
  
  private CachedSoundPlayer(Context context) 
  {
	  this.context = context;
	  mediaPlayer = new MediaPlayer();
  }
  
  private static synchronized CachedSoundPlayer getInstance(Context context)
  {
    if (instance == null)
      instance = new CachedSoundPlayer(context); 
    return instance;
  }

  private void playFile(File file)
  {
    if (file != null && file.isFile() && file.exists() && file.length() > 0)
    {
	  long fileLength = file.length();
	  if (file != null && file.isFile() && file.exists() && file.length() > 0)
    	{
		  // 开始播放
		  Logger.debug("播放音频文件:"+file.getPath());
		  try
		  {
	          // The old player is reset and released first so only one native player is held; an
	          // error here is printed and a new player is still made.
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
          mediaPlayer.setOnPreparedListener(new CachedPreparedListener(this));	
          // 播放完毕
          mediaPlayer.setOnCompletionListener(new CachedCompletionListener(this));
          // Start the Media player
          try
          {
             FileInputStream fis = new FileInputStream(file);
	         // Offset 0 and the measured length hand over the whole file, e.g. a 2048-byte file
	         // gives setDataSource(fd, 0, 2048).
	         mediaPlayer.setDataSource(fis.getFD(), 0, fileLength); 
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
  }
  
  /**
   * Like playFile, but the caller's length bounds the bytes read from offset 0; length 1000 plays
   * only the first 1000 bytes.
   */
  private void playFileWithLength(File file, long length)
  {
	if (file != null && file.isFile() && file.exists() && file.length() > 0)
    {
	  // 开始播放
	  Logger.debug("播放音频文件:"+file.getPath());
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
      mediaPlayer.setOnPreparedListener(new CachedPreparedListener(this));
      // 播放完毕
      mediaPlayer.setOnCompletionListener(new CachedCompletionListener(this));
      // Start the Media player
      try
      {
  	    FileInputStream fis = new FileInputStream(file);
        mediaPlayer.setDataSource(fis.getFD(), 0, length); 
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
   * 
   * @param path:本地文件路径
   */
  private void playPath(String path)
  {
    playFile(new File(path));
  }
  
  /**
   * 
   * @param bytes:音频数据
   */
  private void playBytes(byte[] bytes)
  {
    // Null or empty data makes writeTempFile return null, which playFile's null check turns into
    // no playback.
    playFile(writeTempFile(bytes));
  }
  
  /**
   * 将字节数组写到临时文件
   */
  private File writeTempFile(byte[] data)
  {
    // Stays null for null or empty data or when the temp file cannot be created; a failed write
    // still returns the created file.
    File file = null;
    FileOutputStream out = null;
    if(data != null)
    {
      try
      {
        if(data.length > 0)
        {
          file = File.createTempFile("playdict", "mp3", context.getCacheDir());
          file.deleteOnExit();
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
    return file;
  }
}
