package com.alrelor.android.app.listen.audio;

/**
 * 数据播放状态监听器
 */
public interface PlayerListener {
    /**
     * 可以开始播放时触发
     */
    public void onStart2();

    /**
     * 等待、播放等状态发生改变时触发
     * @param flag true 播放中状态  false 等待状态
     */
    public void onStateChanged(boolean flag);

    /**
     * 播放异常时触发
     */
    public void onError();
}
