/*
 * Background loop that polls the listen service every 100 ms and reports changes to the activity's
 * messageHandler2. A new non-negative play position goes out as message 4097 with the position in
 * its bundle. A change in the playing state flips the activity's isPlaying flag and sends 4098.
 * Nothing is polled while the service is null or its player is not loaded, and the loop ends after
 * stop() clears the running flag.
 */
package com.alrelor.android.app.listen.activity;

import android.os.Bundle;
import android.os.Message;

/**
 * 轮询音频状态
 */
final class ProgressPoller2 implements Runnable {
    final SoundActivity activity;
    /**
     * 上次位置
     */
    private long lastPosition;
    /**
     * Read by the poll thread and written by stop() from another thread, so it is volatile.
     */
    private volatile boolean running;

    ProgressPoller2(SoundActivity soundActivity) {
        activity = soundActivity;
        running = true;
        // Only positions of 0 or more are sent, so -1 never matches a real position, and the first
        // valid reading is always posted.
        lastPosition = -1;
    }

    /**
     * Takes effect at the next loop check, so one more poll and sleep can still finish after this
     * returns.
     */
    public final void stop() {
        running = false;
    }

    @Override
    public final void run() {
        while (running) {
            if (activity.listenService != null) {
                try {
                    int position;
                    if (activity.listenService.isPlayerLoaded()) {
                        try {
                            // 显示进度条
                            position = activity.listenService.getPlayPosition();
                            if (position >= 0 && lastPosition != position) {
                                // 防止重复发送
                                lastPosition = position;
                                Message message = new Message();
                                message.what = 4097;
                                Bundle data = new Bundle();
                                data.putInt("PLAY_POSITION_PARAMS_NAME", position);
                                message.setData(data);
                                activity.messageHandler2.sendMessage(message);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        
                        // 刷新声音按钮状态
                        if (activity.isPlaying != activity.listenService.isPlaying()) {
                            // The flag is flipped before 4098 is sent, so any handler code for
                            // 4098 that reads isPlaying sees the new state.
                            activity.isPlaying = ! activity.isPlaying;
                            activity.messageHandler2.sendEmptyMessage(4098);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // 等待100ms后
            try {
                // A failed or interrupted sleep is only printed, and the loop keeps going while
                // running is true.
                Thread.sleep(100);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
