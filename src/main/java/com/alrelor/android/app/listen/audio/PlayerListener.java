package com.alrelor.android.app.listen.audio;

/**
 * 数据播放状态监听器
 */
public interface PlayerListener {
    /**
     * 可以开始播放时触发
     */
    public void onReady();

    /**
     * 停止播放或播放完毕时触发
     * @param playNext true 接着播放下一个  false 不再继续播放
     */
    public void onPlaybackStopped(boolean playNext);

    /**
     * 开始播放时触发
     */
    public void onPlaybackStarted();
}
