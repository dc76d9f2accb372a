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
     * 设置播放速度
     */
    public void setSpeed(int rate);

    /**
     * 设置播放器监听器
     */
    public void setListener(PlayerListener listener);

    /**
     * 设置是否在写入缓冲区数据
     */
    public void setWriting(boolean canWrite);

    /**
     * 停止播放
     */
    public void stop();

    /**
     * 获取采样率
     */
    public int getSampleRate();

    /**
     * 获取声道数
     */
    public int getChannels();

    /**
     * 当前资源文件是否准备完毕
     */
    public boolean isReady();

    /**
     * 准备资源
     */
    public void prepare();

    /**
     * 结束播放
     */
    public void finish();

    /**
     * 释放占用的相关资源
     */
    public void release();
}
