/*
 * Single shared player that plays a lesson record file by running a PcmWriterTask on its own
 * thread. setSource stores the file, asks any running writer to stop, drops it, and then runs
 * restartTask on a new thread. startPlayback likewise stops the current writer before starting a
 * fresh one for source. The track, writer, callback, playing flag and source are package-visible
 * so the tasks can use them.
 */
package com.alrelor.android.app.listen.audio;

import android.media.AudioTrack;

import com.alrelor.android.app.listen.audio2.LessonRecordFile;

public final class AudioPlayer {
	private static AudioPlayer instance = null;
	AudioTrack track = null;
    PcmWriterTask writeThread = null;
    PcmEventListener callback = null;
	boolean playing = false;
    private WaitThenFinishTask restartTask = new WaitThenFinishTask(this);
    LessonRecordFile source = null;

    /**
     * 私有构造器
     */
    private AudioPlayer() {

    }

    /**
     * 根据数据源播放音频
     */
    void startPlayback() {
        //执行播放音频数据
        if(writeThread != null) {
            writeThread.requestStop();
            writeThread = null;
        }
        writeThread = new PcmWriterTask(this, source);
        new Thread(writeThread).start();
    }

    /**
     * 播放行为监听器
     * @param listener 监听器
     */
    public final void setCallback(PcmEventListener listener) {
        callback = listener;
    }

    /**
     * 设置播放音频文件
     * @param audioSource 音频文件
     */
    public final void setSource(LessonRecordFile audioSource) {
        this.source = audioSource;
        //如果当前已经播放了，那么结束就可以
        if(writeThread != null) {
            writeThread.requestStop();
            writeThread = null;
        }
        // The same restartTask object is started on a new thread for each call.
        new Thread(restartTask).start();
    }

    /**
     * 停止播放
     */
    public final void stop() {
        if(writeThread != null) {
            writeThread.requestStop();
        }
    }

    /**
     * 播放状态
     */
    private boolean isPlaying() {
        return playing;
    }

    /**
     * 获取播放器的实例
     */
	public static synchronized AudioPlayer getInstance() {
		// Synchronized, so racing first calls still create only one player.
		if (instance == null) {
			instance = new AudioPlayer();
		}
		return instance;
	}
}
