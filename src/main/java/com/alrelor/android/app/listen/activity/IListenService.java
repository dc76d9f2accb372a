/*
 * Binder-style interface (it extends IInterface) to the playback service, which the listen
 * activity classes query and control. Each method declares RemoteException, so the callers here
 * wrap their calls in try/catch. ProgressPoller reads isPlayerLoaded, getDownloadPercent,
 * getPlayPosition, getCurrentIndex, isPlaying and getTempoMode on a background thread and turns
 * changes into handler messages. The click listeners call pause before handing playback to the
 * recording manager.
 */
package com.alrelor.android.app.listen.activity;

import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface IListenService
        extends IInterface
{
    public abstract int getCurrentIndex()
            throws RemoteException;

    /**
     * The poller treats negative values as no data and forwards only values of 0 or more, as
     * secondary progress on a seek bar whose maximum PlayerHandler sets to 100.
     */
    public abstract int getDownloadPercent()
            throws RemoteException;

    public abstract int getLinePlayCount()
            throws RemoteException;

    /**
     * Becomes the seek bar progress and is formatted by StorageUtils.formatDuration for the time
     * label; the poller ignores negative values.
     */
    public abstract int getPlayPosition()
            throws RemoteException;

    public abstract int getDuration()
            throws RemoteException;

    /**
     * BottomMenuAdapter shows separate icons for mode 1 and mode 2; any other value leaves the
     * default icon.
     */
    public abstract int getTempoMode()
            throws RemoteException;

    public abstract boolean stopAllPlayback()
            throws RemoteException;

    /**
     * While this returns false, the poller updates only the buffer bar and skips position, line,
     * play-state and tempo checks.
     */
    public abstract boolean isPlayerLoaded()
            throws RemoteException;

    public abstract boolean hideFloatingPanel()
            throws RemoteException;

    public abstract List getSubtitles()
            throws RemoteException;

    public abstract int getLoadedPlayType()
            throws RemoteException;

    public abstract boolean isLineLoop()
            throws RemoteException;

    public abstract boolean openPlayerScreen()
            throws RemoteException;

    public abstract boolean playLineOnce(int line)
            throws RemoteException;

    public abstract boolean setTempo(int tempo)
            throws RemoteException;

    public abstract boolean seekTo(int position)
            throws RemoteException;

    public abstract boolean pause()
            throws RemoteException;

    public abstract boolean setLineLoop(boolean loop)
            throws RemoteException;

    public abstract boolean playLineAtTempo(int line, int tempo)
            throws RemoteException;

    public abstract boolean playLine(int line)
            throws RemoteException;
    
    public abstract boolean changeRunMode(int mode)
            throws RemoteException;
    
    public abstract boolean cancelDownload()
    		throws RemoteException;
        
    public abstract boolean hasChineseText()
    		throws RemoteException;

    public abstract boolean reloadPlayConfig()
            throws RemoteException;

    public abstract boolean isPlaying()
            throws RemoteException;

    public abstract int getOpenType()
            throws RemoteException;

    public abstract boolean playPreviousLesson()
            throws RemoteException;

    public abstract int getRunMode()
            throws RemoteException;

    public abstract int getPlayType()
            throws RemoteException;

    public abstract boolean showFloatingPanel()
            throws RemoteException;

    public abstract boolean openSubtitleActivity()
            throws RemoteException;

    public abstract boolean playNextLesson()
            throws RemoteException;

    public abstract boolean togglePlayPause()
            throws RemoteException;

    public abstract String getTitle()
            throws RemoteException;

    public abstract String getFilePath()
            throws RemoteException;

    public abstract long getCloseAppTime()
            throws RemoteException;

    public abstract String getExtContent()
            throws RemoteException;

    public abstract String getFileName()
            throws RemoteException;

    public abstract String getCurrentPath()
            throws RemoteException;

    public abstract String getModeSummary()
            throws RemoteException;
}
