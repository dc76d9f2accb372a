package com.alrelor.android.app.listen.audio;

/**
 * 播放完成回调接口
 */
public interface PlaybackCallback {
    /**
     * 播放完成回调
     */
    public void onFinished();
}
