package com.alrelor.android.app.listen.audio;

import java.io.File;

/**
 * 音频源数据服务
 */
public interface AudioSource {
    /**
     * 获取当前音频资源文件
     * @return File对象
     */
    public File getFile();

    /**
     * 从指定位置(毫秒)开始播放
     */
    public void seekTo(int position);

    /**
     * 设置播放器监听器
     */
    public void setListener(PlayerListener listener);

    /**
     * 设置播放完毕后是否自动播放下一个
     */
    public void setAutoPlay(boolean autoPlay);

    /**
     * 停止播放
     */
    public void stop();

    /**
     * 获取总时长(毫秒)
     */
    public int getDuration();

    /**
     * 获取当前播放位置(毫秒)
     */
    public int getPosition();

    /**
     * 是否正在播放
     */
    public boolean isPlaying();

    /**
     * 播放/暂停切换
     */
    public void togglePlay();

    /**
     * 结束播放
     */
    public void finish();

    /**
     * 释放占用的相关资源
     */
    public void release();
}
