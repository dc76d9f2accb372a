package com.alrelor.android.app.listen.activity;

import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface IListenService
        extends IInterface
{
    public abstract int getCurrentIndex()
            throws RemoteException;

    public abstract int getDownloadPosition()
            throws RemoteException;

    public abstract int getDuration()
            throws RemoteException;

    public abstract int getPlayPosition()
            throws RemoteException;

    public abstract int getRepeatCount()
            throws RemoteException;

    public abstract int getTempoMode()
            throws RemoteException;

    public abstract boolean isBuffering()
            throws RemoteException;

    public abstract boolean isPlaying()
            throws RemoteException;

    public abstract boolean isSeeking()
            throws RemoteException;

    public abstract List getPlaylist()
            throws RemoteException;

    public abstract int getTotalCount()
            throws RemoteException;

    public abstract boolean isEmpty()
            throws RemoteException;

    public abstract boolean isRepeating()
            throws RemoteException;

    public abstract boolean moveTo(int index)
            throws RemoteException;

    public abstract boolean playAt(int index)
            throws RemoteException;

    public abstract boolean removeAt(int index)
            throws RemoteException;

    public abstract boolean restart()
            throws RemoteException;

    public abstract boolean setAutoPlay(boolean autoPlay)
            throws RemoteException;

    public abstract boolean setRange(int start, int end)
            throws RemoteException;

    public abstract boolean deleteAt(int index)
            throws RemoteException;
    
    public abstract boolean selectAt(int index)
            throws RemoteException;
    
    public abstract boolean prepare()
    		throws RemoteException;
        
    public abstract boolean stop()
    		throws RemoteException;

    public abstract boolean isCompleted()
            throws RemoteException;

    public abstract boolean isStopAtEnd()
            throws RemoteException;

    public abstract int getPlayMode()
            throws RemoteException;

    public abstract boolean isMuted()
            throws RemoteException;

    public abstract int getSpeed()
            throws RemoteException;

    public abstract int getVolume()
            throws RemoteException;

    public abstract boolean isFinished()
            throws RemoteException;

    public abstract boolean isLooping()
            throws RemoteException;

    public abstract boolean isShuffled()
            throws RemoteException;

    public abstract boolean isSeekable()
            throws RemoteException;

    public abstract String getTitle()
            throws RemoteException;

    public abstract String getFilePath()
            throws RemoteException;

    public abstract long getFileSize()
            throws RemoteException;

    public abstract String getCoverUrl()
            throws RemoteException;

    public abstract String getArtist()
            throws RemoteException;

    public abstract String getAlbum()
            throws RemoteException;

    public abstract String getSubtitle()
            throws RemoteException;
}
