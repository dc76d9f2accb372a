/*
 * Long-lived consumer that plays decoded 16-bit PCM from the owner's pipe buffer through an
 * AudioTrack. It idles until play sets running, then builds a track for the current file's sample
 * rate and channels. It copies pipe chunks of minBufferSize bytes into the track, updates the
 * owner's elapsedMillis, and releases the track when the pass ends. WriteMp3Thread fills the pipe,
 * sets tempo and the writing flag, and calls play once enough data is buffered; pause ends a pass
 * and shutdown ends the thread.
 */
package com.alrelor.android.app.listen.audio;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import com.alrelor.android.app.listen.audio3.Logger;

/**
 * 读取解码mp3后的数据
 */
final class ReadPcmThread extends Thread {
    final AudioPlayer2 owner;
    /**
     * These flags are written by another thread, so they are volatile.
     */
    private volatile boolean stopRequested = false;
    private volatile boolean running = false;
    private volatile boolean writing = true;
    /**
     * Tempo change in percent, such as +50 or -50; it only scales the elapsed time.
     */
    private int tempo = 0; //变速率
    private PlaybackCallback finishCallback = null;

    ReadPcmThread(AudioPlayer2 owner) {
        this.owner = owner;
    }

    /**
     * 开始播放
     */
    public final void play() {
        // The run loop notices the flag within one 100 ms poll and starts a pass.
        if(!running) {
            running = true;
        }
    }

    /**
     * 设置音频变速率
     */
    public final void setTempo(int tempoChange) {
        this.tempo = tempoChange;
    }

    /**
     * 播放完成回调
     */
    public final void setFinishCallback(PlaybackCallback callback) {
        this.finishCallback = callback;
    }

    /**
     * 设置是否在写入缓冲区数据
     */
    public final void setWriting(boolean canWrite) {
        if(canWrite) {
            Logger.debug("\u5f00\u59cb\u5199\u5165\u97f3\u9891\u6570\u636e..................");
        } else {
            Logger.debug("\u97f3\u9891\u6570\u636e\u5199\u5165\u7ed3\u675f\u4e86..................");
        }
        writing = canWrite;
    }

    /**
     * 请求停止运行
     */
    public final void shutdown() {
        // Pausing first ends any pass in progress; the outer loop then exits after that pass's
        // cleanup.
        pause();
        stopRequested = true;
    }

    /**
     * 暂停播放
     */
    public final void pause() {
        owner.buffer.pause();
        running = false;
        // Interrupting cuts short the idle sleep in run.
        interrupt();
    }

    @Override
    public final void run() {
        while (!stopRequested) {
            if(!running) {
                try {
                    Thread.sleep(100);
                } catch (Exception e) {
                }
                continue;
            }
            // Example: 44100 Hz stereo gives ceil(44100 × 2 × 2 / 1000) = ceil(176.4) = 177 bytes
            // per ms.
            int bytesPerMs = (int)Math.ceil(AudioPlayer2.currentFile.getSampleRate() * AudioPlayer2.currentFile.getChannels() * 2.0F / 1000F); //该字段设置为：播放一毫秒的音频大小
            // Tempo +50 gives 1.5 and -50 gives 0.5.
            float percentage = (tempo + 100) / 100F; //计算变速百分比
            int audioSampleRate = AudioPlayer2.currentFile.getSampleRate();
            int channelConfig = AudioPlayer2.toChannelConfig(AudioPlayer2.currentFile.getChannels());
            int minBufferSize = owner.minBufferSize;
            // A fresh track is built for each pass, so the current file's format is read again
            // every time.
            AudioPlayer2.track = new AudioTrack(AudioManager.STREAM_MUSIC, audioSampleRate, channelConfig, AudioFormat.ENCODING_PCM_16BIT, minBufferSize, AudioTrack.MODE_STREAM);
            AudioPlayer2.track.setStereoVolume(1f, 1f);
            AudioPlayer2.track.play();
            Logger.debug("\u5f00\u59cb\u64ad\u653e\u58f0\u97f3 >>>> \u6bcf\u8c6a\u79d2\u5b57\u8282\u5927\u5c0f:" + bytesPerMs + " \u53d8\u901f\u7387:" + percentage + " \u6700\u5c0f\u7f13\u51b2\u533a:" + owner.minBufferSize);
            //开始播放音频数据
            try {
                long bytesPlayed = 0;
                byte[] buffer = new byte[owner.minBufferSize];
                do {
                    if(!running) {
                        break;
                    }
                    //从管道的输出流中读取数据
                    int len = owner.buffer.getPipeOut().read(buffer);
                    // -1 means the pipe has no more data, so the pass ends.
                    if(len == -1) {
                        break;
                    }
                    // A short read counts as the end of data once the writer has stopped writing: its
                    // bytes are played and completion is reported. Otherwise it plays like any read.
                    if(len < owner.minBufferSize) {
                        if(!writing && running) {    //播放完毕了
                            AudioPlayer2.track.write(buffer, 0, len);
                            Logger.debug("\u64ad\u653e\u505c\u6b62\u4e86................................ \u6b63\u5e38\u7ed3\u675f play : " + running);
                            Logger.debug("\u56de\u8c03 \u64ad\u653e\u5b8c\u6bd5\u63a5\u53e3  " + finishCallback);
                            // The finish callback fires only on this end-of-data path, not on
                            // pause, a -1 read or an error.
                            if(finishCallback != null) {
                                finishCallback.onFinished();
                            }
                            break;
                        }
                    }
                    owner.playing = true; //播放状态开关打开
                    AudioPlayer2.track.write(buffer, 0, len);
                    bytesPlayed += len;
                    // Elapsed time is in the file's own time scale: with 177 bytes per ms and a
                    // factor of 1.5, 17700 bytes played give 17700 × 1.5 / 177 = 150 ms.
                    owner.elapsedMillis = (int) (bytesPlayed * percentage / bytesPerMs);
                } while (running);
            } catch (Exception e) {
                Logger.debug("ReadPcmForeverThread \u62a5\u9519\u4e86..." + e.toString());
            } finally {
                // Resetting running sends the loop back to idling until play is called again; the
                // track is released and nulled even after an error.
                owner.playing = false; //播放状态开关关闭
                running = false;
                Logger.debug("\u64ad\u653e\u505c\u6b62\u4e86....");
                Logger.debug("\u91ca\u653e  audioTrack ...");
                try {
                    if (AudioPlayer2.track != null) {
                        AudioPlayer2.track.stop();
                        AudioPlayer2.track.release();
                        AudioPlayer2.track = null;
                    }
                } catch (Exception e) { }
            }
        }
        Logger.debug(" >>>>>>>>>>>>>>>>>>>>> ReadPcmForeverThread \u505c\u6b62\u4e86 <<<<<<<<<<<<<<<<<<<<<<");
    }
}
