/*
 * Sends playback and lesson commands to a remote listening service over an Android Binder, acting
 * as the caller side of an AIDL interface. Each method follows one pattern: obtain a request and a
 * reply Parcel, write the interface token and any int arguments, call transact with a fixed code
 * and flags 0, then read the exception header and the typed result. Both parcels are recycled in a
 * finally block, so they go back to the pool even when transact or readException throws. The only
 * shared state is the remote IBinder. The numeric codes and the order of arguments must match the
 * receiving side exactly.
 */
package com.alrelor.android.app.listen.activity;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.alrelor.android.app.listen.bean.SubtitlesBean;

import java.util.List;

/**
 * Package-private and final, so other code reaches the service through IListenService, and the
 * only way to build one is the constructor that takes an IBinder.
 */
final class AidlListenServiceProxy implements IListenService {
    /**
     * Binder to the service, assigned once in the constructor and used by every call; asBinder
     * hands back this same object.
     */
    private IBinder remote;

    /**
     * Wraps the given binder without checking it; with a null binder every method would fail at
     * transact with a NullPointerException rather than a RemoteException.
     */
    AidlListenServiceProxy(IBinder remote) {
        this.remote = remote;
    }

    /**
     * Written as the first item of every request; under the AIDL convention the receiving stub
     * compares it with its own descriptor before reading any arguments, so changing this string
     * breaks every call.
     */
    private static String interfaceDescriptor() {
        return "com.alrelor.android.app.listen.activity.AidlListenService";
    }

    /**
     * Returns the wrapped remote binder rather than this proxy object.
     */
    @Override
    public final IBinder asBinder() {
        return remote;
    }

    /**
     * Asks for the loaded play type using code 2. The reply holds an exception marker followed
     * by one int.
     */
    @Override
    public final int getLoadedPlayType() throws RemoteException {
        // Two pooled parcels: _data carries the request and _reply receives the answer; neither
        // may be touched after the recycle calls in finally.
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();

        try {
            _data.writeInterfaceToken(interfaceDescriptor());
            // Flags 0 makes this a two-way call that blocks until the service answers; if the
            // service process has died, transact throws a RemoteException (DeadObjectException)
            // here.
            remote.transact(2, _data, _reply, 0);
            // readException must come before readInt, because it consumes the exception header at
            // the start of the reply and rethrows a service-side exception here; skipping it would
            // read that header as the result.
            _reply.readException();

            return _reply.readInt();
        } finally {
            // The return expression is evaluated before finally runs, so the result has already
            // been read out of the reply when it is recycled.
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Code 3, with no arguments; the int is passed through unchanged, so any range check on the
     * percentage is left to the service or the caller.
     */
    @Override
    public final int getDownloadPercent() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();

        try {
            _data.writeInterfaceToken(interfaceDescriptor());
            remote.transact(3, _data, _reply, 0);
            _reply.readException();

            return _reply.readInt();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Code 4. The reply int becomes a boolean by testing for non-zero, so 1 or any other non-zero
     * value gives true and 0 gives false.
     */
    @Override
    public final boolean cancelDownload() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();

        try {
            _data.writeInterfaceToken(interfaceDescriptor());
            remote.transact(4, _data, _reply, 0);
            _reply.readException();
            return _reply.readInt() != 0;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Code 5, with no arguments; the reply carries a list of SubtitlesBean records instead of a
     * single value.
     */
    @Override
    public final List<SubtitlesBean> getSubtitles() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();

        try {
            _data.writeInterfaceToken(interfaceDescriptor());
            remote.transact(5, _data, _reply, 0);
            _reply.readException();

            // createTypedArrayList first reads a count and then that many records through
            // SubtitlesBean.CREATOR; a negative count yields null, so callers must handle a null
            // list as well as an empty one.
            return _reply.createTypedArrayList(SubtitlesBean.CREATOR);
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Code 28 sits between togglePlayPause at 27 and getRunMode at 29, and like the other setters
     * it answers with an int where non-zero means true.
     */
    @Override
    public final boolean changeRunMode(int mode) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();

        try {
            _data.writeInterfaceToken(interfaceDescriptor());
            // The mode goes after the descriptor. This is the only argument the service reads for
            // code 28.
            _data.writeInt(mode);
            remote.transact(28, _data, _reply, 0);
            _reply.readException();
            return _reply.readInt() != 0 ? true : false;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public final boolean hasChineseText() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();

        try {
            _data.writeInterfaceToken(interfaceDescriptor());
            remote.transact(6, _data, _reply, 0);
            _reply.readException();
            return _reply.readInt() != 0 ? true : false;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Codes 7 to 11 (getTitle, getFileName, getCurrentPath, getFilePath, getExtContent) each send
     * only the token and read one string; readString returns null when the service wrote a null
     * string, so any of them may return null.
     */
    @Override
    public final String getTitle() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();

        try {
            _data.writeInterfaceToken(interfaceDescriptor());
            remote.transact(7, _data, _reply, 0);
            _reply.readException();

            return _reply.readString();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public final String getFileName() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();

        try {
            _data.writeInterfaceToken(interfaceDescriptor());
            remote.transact(8, _data, _reply, 0);
            _reply.readException();

            return _reply.readString();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public final String getCurrentPath() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();

        try {
            _data.writeInterfaceToken(interfaceDescriptor());
            remote.transact(9, _data, _reply, 0);
            _reply.readException();

            return _reply.readString();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public final String getFilePath() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();

        try {
            _data.writeInterfaceToken(interfaceDescriptor());
            remote.transact(10, _data, _reply, 0);
            _reply.readException();

            return _reply.readString();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public final String getExtContent() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();

        try {
            _data.writeInterfaceToken(interfaceDescriptor());
            remote.transact(11, _data, _reply, 0);
            _reply.readException();

            return _reply.readString();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Code 12, and no configuration travels with the request: only the token is written.
     */
    @Override
    public final boolean reloadPlayConfig() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();

        try {
            _data.writeInterfaceToken(interfaceDescriptor());
            remote.transact(12, _data, _reply, 0);
            _reply.readException();

            return _reply.readInt() != 0 ? true : false;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public final boolean isPlayerLoaded() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();

        try {
            _data.writeInterfaceToken(interfaceDescriptor());
            // isPlayerLoaded uses code 1, the lowest code here, even though it sits in the middle of
            // this file.
            remote.transact(1, _data, _reply, 0);
            _reply.readException();

            return _reply.readInt() != 0 ? true : false;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Code 14, read back as a raw int with no mapping on this side.
     */
    @Override
    public final int getTempoMode() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();

        try {
            _data.writeInterfaceToken(interfaceDescriptor());
            remote.transact(14, _data, _reply, 0);
            _reply.readException();

            return _reply.readInt();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Codes 13 and 14 are swapped relative to the method order here: setTempo is 13 and getTempoMode
     * is 14.
     */
    @Override
    public final boolean setTempo(int tempo) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();

        try {
            _data.writeInterfaceToken(interfaceDescriptor());
            // The tempo is the only argument and goes straight after the token, so the receiving
            // side has to read it in that same position for code 13.
            _data.writeInt(tempo);
            remote.transact(13, _data, _reply, 0);
            _reply.readException();
            return _reply.readInt() != 0 ? true : false;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Code 15 with the target position as its single int; nothing here converts or clamps it, so
     * an out-of-range position reaches the service as is.
     */
    @Override
    public final boolean seekTo(int position) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();

        try {
            _data.writeInterfaceToken(interfaceDescriptor());
            _data.writeInt(position);
            remote.transact(15, _data, _reply, 0);
            _reply.readException();
            return _reply.readInt() != 0 ? true : false;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Code 16 with one line index; playLineOnce (17) and playLineAtTempo (18) also send the index
     * as the first int after the token.
     */
    @Override
    public final boolean playLine(int line) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();

        try {
            _data.writeInterfaceToken(interfaceDescriptor());
            _data.writeInt(line);
            remote.transact(16, _data, _reply, 0);
            _reply.readException();
            return _reply.readInt() != 0 ? true : false;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public final boolean playLineOnce(int line) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();

        try {
            _data.writeInterfaceToken(interfaceDescriptor());
            _data.writeInt(line);
            remote.transact(17, _data, _reply, 0);
            _reply.readException();
            return _reply.readInt() != 0 ? true : false;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Writes line then tempo, in that order. Swapping the two writes would silently swap their
     * meaning on the service side.
     */
    @Override
    public final boolean playLineAtTempo(int line, int tempo) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();

        try {
            _data.writeInterfaceToken(interfaceDescriptor());
            _data.writeInt(line);
            _data.writeInt(tempo);
            remote.transact(18, _data, _reply, 0);
            _reply.readException();
            return _reply.readInt() != 0 ? true : false;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public final boolean isPlaying() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();

        try {
            _data.writeInterfaceToken(interfaceDescriptor());
            remote.transact(19, _data, _reply, 0);
            _reply.readException();

            return _reply.readInt() != 0 ? true : false;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * The flag travels as an int, 1 for true and 0 for false, which is the same encoding the
     * replies use, where any non-zero value reads as true.
     */
    @Override
    public final boolean setLineLoop(boolean loop) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();

        try {
            _data.writeInterfaceToken(interfaceDescriptor());
            _data.writeInt(loop ? 1 : 0);
            remote.transact(20, _data, _reply, 0);
            _reply.readException();
            return _reply.readInt() != 0 ? true : false;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Code 21, the query that pairs with setLineLoop at code 20; it sends only the token.
     */
    @Override
    public final boolean isLineLoop() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();

        try {
            _data.writeInterfaceToken(interfaceDescriptor());
            remote.transact(21, _data, _reply, 0);
            _reply.readException();

            return _reply.readInt() != 0 ? true : false;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Codes 22 to 25 (getDuration, getPlayPosition, getCurrentIndex, getLinePlayCount) each send
     * only the token and return the reply int unchanged.
     */
    @Override
    public final int getDuration() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();

        try {
            _data.writeInterfaceToken(interfaceDescriptor());
            remote.transact(22, _data, _reply, 0);
            _reply.readException();

            return _reply.readInt();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public final int getPlayPosition() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();

        try {
            _data.writeInterfaceToken(interfaceDescriptor());
            remote.transact(23, _data, _reply, 0);
            _reply.readException();

            return _reply.readInt();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public final int getCurrentIndex() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();

        try {
            _data.writeInterfaceToken(interfaceDescriptor());
            remote.transact(24, _data, _reply, 0);
            _reply.readException();

            return _reply.readInt();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public final int getLinePlayCount() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();

        try {
            _data.writeInterfaceToken(interfaceDescriptor());
            remote.transact(25, _data, _reply, 0);
            _reply.readException();

            return _reply.readInt();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Code 26; togglePlayPause at 27 uses the same empty request and boolean reply.
     */
    @Override
    public final boolean pause() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();

        try {
            _data.writeInterfaceToken(interfaceDescriptor());
            remote.transact(26, _data, _reply, 0);
            _reply.readException();
            return _reply.readInt() != 0 ? true : false;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public final boolean togglePlayPause() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();

        try {
            _data.writeInterfaceToken(interfaceDescriptor());
            remote.transact(27, _data, _reply, 0);
            _reply.readException();

            return _reply.readInt() != 0 ? true : false;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Code 29; the int is returned as sent, so turning it into a mode is up to the caller.
     */
    @Override
    public final int getRunMode() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();

        try {
            _data.writeInterfaceToken(interfaceDescriptor());
            remote.transact(29, _data, _reply, 0);
            _reply.readException();

            return _reply.readInt();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * The only call that reads a long: after the exception header the reply must hold a 64-bit
     * value, and reading it with readInt would take only four of its eight bytes.
     */
    @Override
    public final long getCloseAppTime() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();

        try {
            _data.writeInterfaceToken(interfaceDescriptor());
            remote.transact(30, _data, _reply, 0);
            _reply.readException();

            return _reply.readLong();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Codes 31 and 32 both return a bare int; getPlayType at 32 is a separate call from
     * getLoadedPlayType at code 2.
     */
    @Override
    public final int getOpenType() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();

        try {
            _data.writeInterfaceToken(interfaceDescriptor());
            remote.transact(31, _data, _reply, 0);
            _reply.readException();

            return _reply.readInt();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public final int getPlayType() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();

        try {
            _data.writeInterfaceToken(interfaceDescriptor());
            remote.transact(32, _data, _reply, 0);
            _reply.readException();

            return _reply.readInt();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Code 33, one string that may be null if the service wrote null.
     */
    @Override
    public final String getModeSummary() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();

        try {
            _data.writeInterfaceToken(interfaceDescriptor());
            remote.transact(33, _data, _reply, 0);
            _reply.readException();

            return _reply.readString();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Codes 34 to 40 take no arguments and each return the service's non-zero-means-true int, so
     * the result only reports what the service answered; nothing on this side carries out the
     * action.
     */
    @Override
    public final boolean openSubtitleActivity() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();

        try {
            _data.writeInterfaceToken(interfaceDescriptor());
            remote.transact(34, _data, _reply, 0);
            _reply.readException();

            return _reply.readInt() != 0 ? true : false;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public final boolean playNextLesson() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();

        try {
            _data.writeInterfaceToken(interfaceDescriptor());
            remote.transact(35, _data, _reply, 0);
            _reply.readException();

            return _reply.readInt() != 0 ? true : false;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public final boolean playPreviousLesson() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();

        try {
            _data.writeInterfaceToken(interfaceDescriptor());
            remote.transact(36, _data, _reply, 0);
            _reply.readException();

            return _reply.readInt() != 0 ? true : false;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public final boolean openPlayerScreen() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();

        try {
            _data.writeInterfaceToken(interfaceDescriptor());
            remote.transact(37, _data, _reply, 0);
            _reply.readException();

            return _reply.readInt() != 0 ? true : false;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public final boolean showFloatingPanel() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();

        try {
            _data.writeInterfaceToken(interfaceDescriptor());
            remote.transact(38, _data, _reply, 0);
            _reply.readException();

            return _reply.readInt() != 0 ? true : false;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public final boolean hideFloatingPanel() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();

        try {
            _data.writeInterfaceToken(interfaceDescriptor());
            remote.transact(39, _data, _reply, 0);
            _reply.readException();

            return _reply.readInt() != 0 ? true : false;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Code 40 is the highest code used here, so a call added on both sides needs a code that none
     * of the existing methods already uses.
     */
    @Override
    public final boolean stopAllPlayback() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();

        try {
            _data.writeInterfaceToken(interfaceDescriptor());
            remote.transact(40, _data, _reply, 0);
            _reply.readException();

            return _reply.readInt() != 0 ? true : false;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }
}
