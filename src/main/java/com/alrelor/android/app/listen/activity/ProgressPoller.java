/*
 * Background loop that polls the listen service and turns changes into handler messages, so widget
 * updates happen on the handler's thread. Before the player is loaded it reports only the download
 * percentage (4100). Once loaded it reports the play position (4097), stores a new line in
 * activity.currentLine before sending 4098, then syncs the play state and tempo mode, sending 4120
 * for either. Each field keeps the last value sent, so an unchanged reading sends nothing.
 */
package com.alrelor.android.app.listen.activity;

import android.os.Bundle;
import android.os.Message;

/**
 * 底部进度条；每隔0.1秒更新一次
 */

final class ProgressPoller
        implements Runnable
{
    private int currentIndex;
    /**
     * A start value of -1, as for playPosition, ensures the first reading of 0 or more is always
     * sent.
     */
    private int lastDownloadPosition;
    /**
     * Starts at 0, so a tempo mode of 0 at startup sends no refresh, while any other mode sends
     * one 4120.
     */
    private int lastTempoMode;
    private long playPosition;
    /**
     * Volatile so that a stop call from another thread is seen by this loop.
     */
    private volatile boolean running;
    final FullListenActivity activity;

    ProgressPoller(FullListenActivity client)
    {
        this.activity = client;
        this.running = true;
        this.currentIndex = -1;
        this.playPosition = -1L;
        this.lastDownloadPosition = -1;
        this.lastTempoMode = 0;
    }

    @Override
    public final void run()
    {
        while (this.running)
        {
            // Breaking out of this labeled block skips the rest of the pass, including the
            // play-state and tempo checks, and goes straight to the sleep.
            poll:
            if (this.activity.listenService != null)
            {
                try
                {
                    if (!this.activity.listenService.isPlayerLoaded())//没开始播放 只更新缓冲条
                    {
                        int iProgress = this.activity.listenService.getDownloadPercent();
                        if ((iProgress >= 0) && (this.lastDownloadPosition != iProgress))
                        {
                            this.lastDownloadPosition = iProgress;
                            Message msg = new Message();
                            msg.what = 4100;//更新缓冲条msg
                            Bundle data = new Bundle();
                            data.putInt("DOWN_POSITION_PARAMS_NAME", iProgress);
                            msg.setData(data);
                            this.activity.handler.sendMessage(msg);
                        }
                        break poll;
                    }
                    else//开始播放
                    {
                        try
                        {
                            int playTime = this.activity.listenService.getPlayPosition();
                            if ((playTime >= 0) && (this.playPosition != playTime))//当前播放进度发生变化
                            {
                                this.playPosition = playTime;
                                Message msg = new Message();
                                msg.what = 4097;//更新播放msg
                                Bundle data = new Bundle();
                                data.putInt("PLAY_POSITION_PARAMS_NAME", playTime);
                                msg.setData(data);
                                this.activity.handler.sendMessage(msg);
                            }
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                        try
                        {
                            this.currentIndex = this.activity.listenService.getCurrentIndex();
                            // The message is sent only when the view shows a different line than
                            // the service, so the view does not scroll again while the line stays
                            // the same.
                            if ((this.currentIndex >= 0) && (this.activity.listenFullView.getCurrentIndex() != this.currentIndex))
                            {
                                this.activity.currentLine = this.currentIndex;
                                this.activity.handler.sendEmptyMessage(4098);//更新当前行
                            }
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    break poll;
                }
                try
                {
                    // On a mismatch the flag is flipped to match the service, and 4120 rebuilds
                    // the toolbar so cell 0 switches to or from the stop icon.
                    if (this.activity.isPlaying != this.activity.listenService.isPlaying())
                    {
                        this.activity.isPlaying = (!this.activity.isPlaying);
                        this.activity.handler.sendEmptyMessage(4120);
                    }
                }
                catch (Exception e)
                {
                }
                try
                {
                    // 4120 rebuilds the toolbar so cell 3 picks up the icon for the new tempo
                    // mode.
                    if (this.lastTempoMode != this.activity.listenService.getTempoMode())
                    {
                        this.lastTempoMode = this.activity.listenService.getTempoMode();
                        this.activity.handler.sendEmptyMessage(4120);
                    }
                }
                catch (Exception e)
                {
                }
            }
            try
            {
                // The sleep runs on every pass, including while listenService is null, so waiting
                // for the service does not spin.
                Thread.sleep(100L);//0.1秒更新一次
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    public final void stop()
    {
        // The loop ends at its next check of running, after any sleep in progress finishes.
        this.running = false;
    }
}
