/*
 * Long-lived producer that decodes a byte range of the current MP3 file, with a tempo change, into
 * the owner's pipe buffer for ReadPcmThread to play. seek pauses both threads, waits, stores
 * offset, length and tempo, and sets running. run then makes one pass: it reads the file in
 * 2048-byte chunks, feeds them to the native decoder and drains PCM into the pipe. It starts the
 * reader once the decoded format matches the file and enough bytes are buffered. On a format
 * mismatch, the range goes to the owner's playRangeFromFile instead.
 */
package com.alrelor.android.app.listen.audio;

import android.media.AudioFormat;
import android.media.AudioTrack;

import com.alrelor.android.app.listen.jni.SoundToolJni;
import com.alrelor.android.app.listen.audio3.Logger;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * 将Mp3数据写入缓冲区线程
 */
final class WriteMp3Thread extends Thread {
    final AudioPlayer2 owner;
    private boolean stopRequested = false;
    private boolean running = false;
    /**
     * Byte offset in the MP3 file where the next pass starts reading.
     */
    private long seekOffset = 0;
    /**
     * Bytes of MP3 data to read from seekOffset; 0 means read to the end of the file.
     */
    private long length = 0;
    private int tempo = 0; //变速率

    WriteMp3Thread(AudioPlayer2 owner) {
        this.owner = owner;
    }

    /**
     * 停止运行
     */
    public final void shutdown() {
        pause();
        stopRequested = true;
    }

    /**
     * 重新播放
     * @param offset 文件偏移量
     * @param len 播放长度
     * @param tempoChange 变速百分比[调速不变调] +50 表示加快50% -50表示减慢50%
     */
    public final void seek(long offset, long len, int tempoChange) {
        // Both pipe ends are paused first, so neither thread keeps moving data for the old range.
        pause(); //暂停写入音频数据
        AudioPlayer2.feederThread.pause(); //暂停从缓冲区读取数据
        int count = 0;
        // Keeps running false for at least about 500 ms, since each sleep lasts at least 1 ms.
        // This gives a pass in progress time to see the flag and finish before the new range is
        // stored.
        while (count < 500) {
            running = false;
            count++;
            try {
                Thread.sleep(1);
            } catch (Exception e) {

            }
        }
        this.seekOffset = offset;
        this.length = len;
        this.tempo = tempoChange;
        // Setting running last lets the idle loop pick up the new range within its 100 ms sleep.
        running = true;
    }

    /**
     * 暂停播放
     */
    public final void pause() {
        owner.buffer.pause();
        running = false;
        interrupt(); //打断当前线程
    }

    @Override
    public final void run() {
        while (!stopRequested) {
            if(running) {
                Logger.debug("\u91cd\u65b0\u64ad\u653e\u6587\u4ef6 >>> offset :" + seekOffset + " len:" + length + " tempoChange:" + tempo);
                RandomAccessFile raf = null;
                boolean started = false; //是否已开始播放
                try {
                    if(AudioPlayer2.currentFile != null && AudioPlayer2.currentFile.exists()) {
                        raf = new RandomAccessFile(AudioPlayer2.currentFile, "r");
                        raf.seek(seekOffset);
                        // elapsedMillis restarts at zero and positionBase holds the file time of
                        // seekOffset, so the reader's count is relative to the seek point.
                        owner.elapsedMillis = 0;
                        owner.positionBase = AudioPlayer2.currentFile.millisForOffset(seekOffset);

                        SoundToolJni jni = new SoundToolJni(); //声音转换工具
                        jni.AddSrcDataBeginMp3(tempo); //开始解码数据流并变速
                        //取最小字节数
                        int minDataSize = AudioTrack.getMinBufferSize(AudioPlayer2.currentFile.getSampleRate(), AudioPlayer2.toChannelConfig(AudioPlayer2.currentFile.getChannels()), AudioFormat.ENCODING_PCM_16BIT);
                        // Buffering twice the track minimum, capped at half the pipe capacity so the
                        // pipe can hold more than that, before playback begins keeps the reader
                        // from getting a short read and stopping early.
                        minDataSize = minDataSize * 2; //最小缓冲数据大小
                        // Example: a track minimum of 8000 bytes doubles to 16000, but a pipe
                        // capacity of 12000 caps it at 6000.
                        minDataSize = Math.min(minDataSize, owner.buffer.capacity() / 2);
                        Logger.debug("\u7f13\u5b58\u6570\u636e\u5927\u5c0f:" + minDataSize + " \u7f13\u51b2\u533a\u6570\u636e\u5927\u5c0f:" + owner.buffer.capacity());
                        byte[] mp3Buffer = new byte[2048]; //存放读取mp3文件的数据
                        byte[] pcmBuffer = new byte[4096]; //存放解码后的pcm数据
                        boolean formatChecked = false;
                        boolean failed = false;
                        int sampleRate = 0;
                        int channel = 0;
                        // The reader gets the tempo for its time scaling and learns that data is
                        // still coming, so it does not yet take short reads as the end.
                        AudioPlayer2.feederThread.setTempo(tempo);
                        AudioPlayer2.feederThread.setWriting(true);
                        int bytes = 0;
                        reading:
                        do {
                            // Stops on seek or pause, or once length bytes have been read when a
                            // length is set.
                            if(!running || (length != 0 && bytes >= length)) {
                                break;
                            }
                            int len = raf.read(mp3Buffer);
                            if(len == -1) {
                                break;
                            }
                            owner.playing = true; //播放状态开关打开
                            // Trims the last chunk to the range: with length 5000 and 4096 bytes
                            // already read, a 2048-byte read is cut to 904.
                            if(length > 0 && bytes + len > length) {
                                len = (int) (length - bytes);
                            }
                            bytes += len;
                            jni.AddSrcDataMP3(mp3Buffer, len); //将读取的数据存放到队列中
                            do {    //读取解码后的数据并写入缓冲区
                                if(!running) {
                                    break;
                                }
                                // Drains every PCM chunk the decoder has ready; 0 or less means it
                                // needs more MP3 input.
                                int readLen = jni.ReadPCMDataToBuffer(pcmBuffer);
                                if(readLen <= 0) {
                                    break;
                                }
                                owner.buffer.getPipeIn().write(pcmBuffer, 0, readLen); //写入音频数据到缓冲区
                                if(sampleRate == 0) {
                                    sampleRate = jni.GetSampleRate();
                                }
                                if(channel == 0) {
                                    channel = jni.GetChannel();
                                }
                                //判断解码MP3是否可以用来播放
                                if(!formatChecked && sampleRate > 0 && channel > 0) {
                                    // The first sample rate and channel count the decoder reports
                                    // must equal the file's, because the reader builds its track
                                    // from the file's values. A mismatch leaves the whole read
                                    // loop with failed set.
                                    if(sampleRate != AudioPlayer2.currentFile.getSampleRate() || channel != AudioPlayer2.currentFile.getChannels()) {
                                        Logger.debug(" \u8be5\u53e5\u53d8\u901f\u5931\u8d25: sampleReteInHz : "+ sampleRate + " channel:" + channel);
                                        owner.playing = false;    //播放状态开关关闭
                                        failed = true;
                                        break reading;
                                    }
                                    formatChecked = true;
                                }
                                //如果前面一切都顺利，并且缓冲区内数据>指定大小，那么就可以开始播放了
                                if(formatChecked && started == false && owner.buffer.available() > minDataSize) {
                                    Logger.debug("\u5df2\u7ecf\u7f13\u51b2\u4e86\u6570\u636e:" + owner.buffer.available() + " \u5f00\u59cb\u64ad\u653e.....");
                                    // The reader is started once, only after the format check
                                    // passed and the pipe holds more than minDataSize bytes.
                                    AudioPlayer2.feederThread.play(); //开始播放
                                    Logger.debug("\u53d6\u5230\u7684\u91c7\u6837\u7387:" + jni.GetSampleRate() + " \u58f0\u9053\u6570:" + jni.GetChannel());
                                    started = true;
                                }
                            } while (true);
                            try {
                                Thread.sleep(10);
                            } catch (Exception e) {

                            }
                        } while (true);
                        // The reader is told that writing has ended before the last drain. The
                        // decoder is told that no more input follows, so it can flush what it
                        // holds.
                        AudioPlayer2.feederThread.setWriting(false); //通知关闭
                        jni.AddSrcDataEnd(); //通知解码器结束
                        if(!failed) {
                            do {
                                if(!running) {
                                    break;
                                }
                                int readLen = jni.ReadPCMDataToBuffer(pcmBuffer);
                                if(readLen <= 0) {
                                    break;
                                }
                                owner.buffer.getPipeIn().write(pcmBuffer, 0, readLen); //写入音频数据
                            } while (true);
                            // A range too short to fill past minDataSize would otherwise never
                            // start the reader, so it starts here after the final drain.
                            if(formatChecked && started == false && running) {
                                AudioPlayer2.feederThread.play(); //数据不足最小缓冲时也开始播放
                            }
                        } else {
                            //播放源文件
                            if(running) {
                                // After a format mismatch, the same offset and length go to the
                                // owner's playRangeFromFile.
                                owner.playRangeFromFile(seekOffset, length);
                            }
                        }
                        Logger.debug("\u8bfb\u53d6\u6570\u636e\u5b8c\u6bd5\u4e86..... \u6b63\u5e38\u7ed3\u675f ");
                    }
                } catch (Exception e) {
                    Logger.debug("\u629b\u51fa\u5f02\u5e38:" + e.toString());
                } finally {
                    // A pass always ends with running false, even after an error or a missing
                    // file, so the loop idles until the next seek.
                    running = false; // 播放状态开关复位
                    Logger.debug("\u4fee\u6539 play \u7684\u503c ....." + running);
                    if(raf != null) {
                        try {
                            raf.close();
                        } catch (IOException e1) {

                        }
                    }
                }
            }
            try {
                Thread.sleep(100);
            } catch (Exception e) {

            }
        }
        Logger.debug(" >>>>>>>>>>>>>>>>>>>>> WriteMp3ForeverThread \u505c\u6b62\u4e86 <<<<<<<<<<<<<<<<<<<<<<");
    }
}
