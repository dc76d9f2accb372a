/*
 * Declares the Java side of the SoundTool native library. Every method here is native, so argument
 * rules, return codes and any required call order are set by that library rather than by Java
 * code.
 */
package com.alrelor.android.app.listen.jni;

public class SoundToolJni {

    static {
        // If the library cannot be loaded, class initialisation fails, so no native method is
        // reachable without it.
        System.loadLibrary("SoundTool");
    }

    public native void AddSrcDataMP3(byte[] srcData, int len);

    public native void AddSrcDataPCM(byte[] srcData, int len);

    public native int GetSampleRate();

    public native int GetChannel();

    public native byte[] ReadPCMData();

    public native int ReadPCMDataToBuffer(byte[] buffer);

    public native int SetMp3FilePath(String path);

    public native int AddSrcDataBegin(int numChannels, int sampleRate, int tempoChange);

    public native int AddSrcDataBeginMp3(int tempoChange);

    public native void SeekMp3File(int mp3Duration, int totalBytes);

    public native void AddSrcDataEnd();

    public native int GetVersion();

    public native void SetMp3FileTempo(int tempo);
}
