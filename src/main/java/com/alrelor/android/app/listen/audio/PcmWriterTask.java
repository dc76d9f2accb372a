/*
 * Streams raw PCM from a completed LessonRecordFile into an AudioTrack as a Runnable. It shares
 * state with AudioPlayer: it sets and clears playing, which WaitThenFinishTask polls, and replaces
 * track. It reports onStarted and onFinished to AudioPlayer's callback. requestStop ends the copy
 * loop, which checks the flag before each read.
 */
package com.alrelor.android.app.listen.audio;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import com.alrelor.android.app.listen.audio2.LessonRecordFile;
import com.alrelor.android.app.listen.audio3.Logger;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

final class PcmWriterTask
  implements Runnable
{

  	public PcmWriterTask(AudioPlayer player, LessonRecordFile record)
    {
      this.player = player;
  	  stopRequested = false;
  	  source = null;
  	  source = record;
    }
  
    public final void requestStop()
    {
      stopRequested = true;
    }
    
    public final void run()
    {
      InputStream inputStream = null;
      // An absent or incomplete record returns at once, leaving playing and the callback
      // untouched.
      if(source == null || !source.isComplete())
      {
        return;
      }
      // Set before any setup so a waiting WaitThenFinishTask keeps waiting until this run ends.
      player.playing = true;

      if (player.callback != null)
      {
        PcmEventListener listener = player.callback;
        source.getFile();
        listener.onStarted();
      }
      try
      {
    	// The minimum size serves both as the track's buffer and as the read buffer size.
    	int minBufferSize = AudioTrack.getMinBufferSize(source.getSampleRate(), source.getChannels(), source.getDataFormat());        
        Logger.debug("采样率:"+source.getSampleRate()+( source.getChannels()==2
                            ? " 单声道" : " 双声道") +" 音频位数:"+(source.getDataFormat() == AudioFormat.ENCODING_PCM_16BIT
                            ? "16" : "8"));
        Logger.debug("数据大小:"+minBufferSize);  
        try
        {
          // Any earlier track is stopped and released first, so AudioPlayer holds one track at a
          // time.
          if (player.track != null)
          {
		    player.track.stop();
		    player.track.release();
		    player.track = null;
          }
          player.track = new AudioTrack(AudioManager.STREAM_MUSIC, source.getSampleRate(),
                                                source.getChannels(),
                                                source.getDataFormat(), minBufferSize,
                                                AudioTrack.MODE_STREAM);			  
          player.track.setStereoVolume(1f, 1f);
	      player.track.play();   
        }
        catch (Exception e)
        {
          // 音轨创建失败时直接返回,不通知结束
          return;
        }
	    inputStream = new FileInputStream(source.getFile());
        // Reading starts at byte getPcmStart of the file.
        inputStream.skip(source.getPcmStart());
        int read;
        byte buffer[] = new byte[minBufferSize];
        read = 0;
	    // The last read may be short and only the bytes read are written, e.g. a 4096-byte buffer
	    // with 1000 bytes left writes 1000.
	    while (!stopRequested && (read = inputStream.read(buffer)) != -1)
	    {                              
	      player.track.write(buffer, 0, read);
          if(this.player.callback != null)
          {
            PcmEventListener progresslistener = this.player.callback;
          } 
        }
      }
      catch (Exception e)
      {
        // 出错时结束播放
      }
      finally
      {
        if(inputStream != null)
        {
          try
          {
            inputStream.close();
          }
          catch(IOException e)
          {
            e.printStackTrace();
          }
        }
        if (player.track != null)
          player.track.stop();
      }
      // Reached after a normal end, requestStop or a read error, so onFinished follows each of
      // these.
      player.playing = false;
   	  if(player.callback != null)
  	  {
        PcmEventListener listener = player.callback;
  	    source.getFile();
    	listener.onFinished();
  	  }
    }
  
  	private boolean stopRequested;
  	private LessonRecordFile source;
  	final AudioPlayer player;

}
