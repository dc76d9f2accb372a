package com.alrelor.android.app.listen.activity;

import android.os.Bundle;
import android.os.Message;

/**
 * 底部进度条和当前句；每隔0.1秒更新一次
 */

final class PlaybackProgressUpdater
        implements Runnable
{
    private int lastDownloadPosition;
    private long playPosition;
    private boolean running;
    final StepListenActivity activity;

    PlaybackProgressUpdater(StepListenActivity client)
    {
        this.activity = client;
        this.running = true;
        // Both fields start at -1, so the first non-negative value read always differs and is
        // sent.
        this.playPosition = -1L;
        this.lastDownloadPosition = -1;
    }

    @Override
    public final void run()
    {
        // Polls until stop() clears running. While listenService is null, the loop only sleeps.
        while (this.running)
        {
            // Breaking out of poll skips the play-state check and goes straight to the sleep.
            poll:
            if (this.activity.listenService != null)
            {
                try
                {
                    // Before the player loads, only the buffer bar is updated.
                    if (!this.activity.listenService.isPlayerLoaded())//没开始播放 只更新缓冲条
                    {
                        int iProgress = this.activity.listenService.getDownloadPercent();
                        // A negative percent is ignored, and an unchanged percent is not resent.
                        if ((iProgress >= 0) && (this.lastDownloadPosition != iProgress))
                        {
                            this.lastDownloadPosition = iProgress;
                            Message msg = new Message();
                            msg.what = 4099;//更新缓冲条msg
                            Bundle data = new Bundle();
                            data.putInt("DOWN_POSITION_PARAMS_NAME", iProgress);
                            msg.setData(data);
                            this.activity.uiHandler.sendMessage(msg);
                        }
                        break poll;
                    }
                    else//开始播放
                    {
                        // Position and sentence index each have their own try, so a failing
                        // position query still lets the index be checked.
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
                                this.activity.uiHandler.sendMessage(msg);
                            }
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                        try
                        {
                            int index = this.activity.listenService.getCurrentIndex();
                            if ((index >= 0) && (this.activity.currentIndex != index))
                            {
                                // currentIndex is written here before 4098 is sent, so the handler
                                // reads the new index.
                                this.activity.currentIndex = index;
                                this.activity.uiHandler.sendEmptyMessage(4098);//翻到当前句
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
                    // The flag differs from the service, so toggling it makes it equal the
                    // service's value. Message 4100 refreshes the button icons.
                    if (this.activity.isPlaying != this.activity.listenService.isPlaying())
                    {
                        this.activity.isPlaying = (!this.activity.isPlaying);
                        this.activity.uiHandler.sendEmptyMessage(4100);
                    }
                }
                catch (Exception e)
                {
                }
            }
            try
            {
                // A 100 ms pause gives at most about ten updates a second.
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
        this.running = false;
    }
}
