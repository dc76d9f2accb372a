/*
 * Plays one local file as an AudioSource and reports to a PlayerListener, using a MediaPlayer that
 * is rebuilt for each start. The constructor prepares a throwaway player only to read the
 * duration, then frees it. Playback begins through togglePlay, which prepares from 0 when no
 * player exists, or through seekTo. prepareAt stores the target in seekPosition, which onPrepared
 * applies before starting and then clears. stop pauses and keeps the player, while release and
 * finish free it, so the next togglePlay starts again from the beginning.
 */
package com.alrelor.android.app.listen.audio;

import android.media.MediaPlayer;

import com.alrelor.android.app.listen.audio3.Logger;

import java.io.File;
import java.io.IOException;

public final class  FilePlayer
  implements MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener, AudioSource
{
	private File file = null;
	private MediaPlayer player = null;
	
	private boolean autoPlay = true;
	
	/**
	 * Milliseconds from getDuration; stays 0 if the constructor's probe fails and is refreshed on
	 * each prepareAt.
	 */
	private int duration = 0;
	private int seekPosition = 0;
	
	private PlayerListener listener = null;
	
    
	/* Instantiation */
  public FilePlayer(File file)
  {
	this.file = file;
    try
	{
      if(player!=null)
      {
	    player.reset();  
	    player.release();  
	    player = null; 
      }
      player = new MediaPlayer(); 
      player.setDataSource(file.getPath());
      player.prepare(); 
      duration = player.getDuration();
      // With the duration read, the probe player is freed so none is held until playback is asked
      // for.
      if(player!=null)
      {
	    player.reset();  
	    player.release();  
	    player = null; 
      }
    }
	catch (Exception e)
	{
      if(player!=null)
      {
	    player.release();
	    player = null;
      }
	}
  }

  /**
   * E.g. seekTo(15000) stores 15000 and prepares; onPrepared then seeks there, starts, and resets
   * seekPosition to 0. Any error goes to release, which reports onPlaybackStopped(false).
   */
  private synchronized void prepareAt(int position)
  {
	  if(file != null)
      {
      	try
      	{
      		// 播放进度
      	    seekPosition = position;
            if(player!=null)
            {
	          player.reset();  
	          player.release();  
	          player = null; 
            }
            player = new MediaPlayer(); 
      		player.setOnPreparedListener(FilePlayer.this);
            player.setOnCompletionListener(FilePlayer.this);
            player.setDataSource(file.getPath());
            player.prepare(); 
            duration = player.getDuration();
            // Reports onPlaybackStarted after every successful prepare.
            if(listener != null)
            {
              listener.onPlaybackStarted();
            }
      	}
      	catch (IllegalArgumentException e1)
      	{
      		e1.printStackTrace();
      		release();
      	}
      	catch (IllegalStateException e1)
      	{
    		e1.printStackTrace();
    		release();
        }
      	catch (IOException e1)
        {
    		e1.printStackTrace();
    		release();
      	}
      }	
  }  
  
  /* AudioSource interface */
  public File getFile()
  {
	return file;
  }
	
  public void seekTo(int position)
  {
	this.prepareAt(position);
  }
	
  public void setListener(PlayerListener listener)
  {
	this.listener = listener;
  }
    
  public void setAutoPlay(boolean autoPlay)
  {
	this.autoPlay = autoPlay;
  }
  
  /**
   * Pauses but keeps the player, so togglePlay resumes from the same spot; the listener is told
   * even if nothing was playing.
   */
  public void stop()
  {
	if(listener != null)
    {
	  listener.onPlaybackStopped(false);
    }
	// 播放状态停止
	if(player != null && player.isPlaying())
	{
	  player.pause();
	}
  }
  
  /**
   * Returns -1 when there is no player or it is paused, not the paused position.
   */
  public synchronized int getPosition()
  {
	try
	{
      if (player!=null && player.isPlaying())
        return player.getCurrentPosition();
	}
    catch (Exception e1)
    {
    	e1.printStackTrace();
    }
	return -1;
  }
  
  public synchronized boolean isPlaying() {
	return player!=null ? player.isPlaying() : false;
  }
	
  public void togglePlay() {
	if(player != null)
	{
	  if(player.isPlaying())
      {
	    player.pause();
  	    if(listener != null)
        {
	      listener.onPlaybackStopped(false);
        }
      }
	  else
	  {
        player.start();
        if(listener != null)
        {
	      listener.onPlaybackStarted();	
        }		  
	  }
	}
	else
	{
      this.prepareAt(0);
	}
  }
  
  @Override
	public void release() {
	  if(listener != null)
	  {
		listener.onPlaybackStopped(false);
	  }
	  if(player!=null)
	  {
		player.reset();  
		player.release();  
		player = null; 
	  }
	}
  
  public int getDuration()
  {
	return duration;
  }
		
  public void finish() {
	this.release();
  }

  
  /* MediaPlayer interface */
  
  public void onCompletion(MediaPlayer playerObject) {
	if(listener != null)
	{
	  // Passes the auto-play flag, which setAutoPlay sets, to the listener.
	  listener.onPlaybackStopped(autoPlay);
	}
  }
	
  public void onPrepared(MediaPlayer mp) {
    Logger.debug("重新加载音频,加载完毕.");
	if(player != null)
	{
	  // Only a positive stored position seeks; 0 simply starts from the beginning.
	  if(seekPosition > 0)
      {
        player.seekTo(seekPosition);
        seekPosition = 0;
      }
	  player.start();
	}
    if(listener != null)
    {
      PlayerListener current = listener;
    }
  }

}
