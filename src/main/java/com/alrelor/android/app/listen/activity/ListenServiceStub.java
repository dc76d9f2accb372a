package com.alrelor.android.app.listen.activity;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

// Binder stub that unpacks incoming AIDL calls and dispatches them to the service implementation.
public abstract class ListenServiceStub extends Binder implements IListenService 
{
  /**
   * Interface token that both sides write and check on every call; it must match the string the
   * proxy writes, or enforceInterface rejects the call.
   */
  private static final String DESCRIPTOR = "com.alrelor.android.app.listen.activity.AidlListenService";

  /**
   * Transaction codes form the wire protocol shared with AidlListenServiceProxy. Renumbering or
   * reordering them breaks any client built against the old numbering.
   */
  static final int TRANSACTION_isPlaying = 1;

  static final int TRANSACTION_getTotalCount = 2;

  static final int TRANSACTION_getDownloadPosition = 3;

  static final int TRANSACTION_prepare = 4;

  static final int TRANSACTION_getPlaylist = 5;

  static final int TRANSACTION_stop = 6;

  static final int TRANSACTION_getTitle = 7;

  static final int TRANSACTION_getArtist = 8;

  static final int TRANSACTION_getAlbum = 9;

  static final int TRANSACTION_getFilePath = 10;

  static final int TRANSACTION_getCoverUrl = 11;

  static final int TRANSACTION_isCompleted = 12;

  static final int TRANSACTION_playAt = 13;

  static final int TRANSACTION_getTempoMode = 14;

  static final int TRANSACTION_removeAt = 15;

  static final int TRANSACTION_deleteAt = 16;

  static final int TRANSACTION_moveTo = 17;

  static final int TRANSACTION_setRange = 18;

  static final int TRANSACTION_isStopAtEnd = 19;

  static final int TRANSACTION_setAutoPlay = 20;

  static final int TRANSACTION_isEmpty = 21;

  static final int TRANSACTION_getRepeatCount = 22;

  static final int TRANSACTION_getPlayPosition = 23;

  static final int TRANSACTION_getCurrentIndex = 24;

  static final int TRANSACTION_getDuration = 25;

  static final int TRANSACTION_restart = 26;

  static final int TRANSACTION_isSeekable = 27;

  static final int TRANSACTION_selectAt = 28;

  static final int TRANSACTION_getSpeed = 29;

  static final int TRANSACTION_getFileSize = 30;

  static final int TRANSACTION_getPlayMode = 31;

  static final int TRANSACTION_getVolume = 32;

  static final int TRANSACTION_getSubtitle = 33;

  static final int TRANSACTION_isLooping = 34;

  static final int TRANSACTION_isShuffled = 35;

  static final int TRANSACTION_isMuted = 36;

  static final int TRANSACTION_isRepeating = 37;

  static final int TRANSACTION_isFinished = 38;

  static final int TRANSACTION_isSeeking = 39;

  static final int TRANSACTION_isBuffering = 40;

  /**
   * Registering this object under the descriptor lets queryLocalInterface return it when the
   * caller is in the same process.
   */
  public ListenServiceStub()
  {
    attachInterface(this, "com.alrelor.android.app.listen.activity.AidlListenService");
  }

  /**
   * Turns a binder into an IListenService. A null binder gives null.
   */
  public static IListenService asInterface(IBinder obj)
  {
    if (obj == null) {
      return null;
    }
    // In the same process the local object is returned directly, so calls skip parceling entirely.
    IInterface iin = obj.queryLocalInterface("com.alrelor.android.app.listen.activity.AidlListenService");
    if ((iin != null) && ((iin instanceof IListenService))) {
      return (IListenService)iin;
    }
    // In another process, calls go through a proxy that marshals them into this class's
    // onTransact.
    return new AidlListenServiceProxy(obj);
  }

  @Override
  public IBinder asBinder()
  {
    return this;
  }

  /**
   * Runs on a binder thread for remote callers, so each service method it reaches must tolerate
   * being called off the main thread.
   */
  @Override
  public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
    throws RemoteException
  {
    switch (code)
    {
    // Unknown codes go to Binder's handling, which reports them as not handled.
    default:
      return super.onTransact(code, data, reply, flags);
    case TRANSACTION_isPlaying:
      // Checks the caller's interface token before anything is read; a mismatched token throws
      // instead of dispatching.
      data.enforceInterface("com.alrelor.android.app.listen.activity.AidlListenService");
      boolean _result = isPlaying();
      // The exception header must come before the result, because the proxy reads it first and
      // only then reads the value.
      reply.writeNoException();
      // Booleans travel as int 1 or 0; the reading side treats any nonzero value as true.
      reply.writeInt(_result ? 1 : 0);
      return true;
    case TRANSACTION_getTotalCount:
      data.enforceInterface("com.alrelor.android.app.listen.activity.AidlListenService");
      int _result1 = getTotalCount();
      reply.writeNoException();
      reply.writeInt(_result1);
      return true;
    case TRANSACTION_getDownloadPosition:
      data.enforceInterface("com.alrelor.android.app.listen.activity.AidlListenService");
      int _result2 = getDownloadPosition();
      reply.writeNoException();
      reply.writeInt(_result2);
      return true;
    case TRANSACTION_prepare:
      data.enforceInterface("com.alrelor.android.app.listen.activity.AidlListenService");
      boolean _result3 = prepare();
      reply.writeNoException();
      reply.writeInt(_result3 ? 1 : 0);
      return true;
    // writeTypedList writes a count and then each element, or -1 for a null list, so the proxy
    // must read it back with the matching typed-list creator.
    case TRANSACTION_getPlaylist:
      data.enforceInterface("com.alrelor.android.app.listen.activity.AidlListenService");
      List _result4 = getPlaylist();
      reply.writeNoException();
      reply.writeTypedList(_result4);
      return true;
    case TRANSACTION_stop:
      data.enforceInterface("com.alrelor.android.app.listen.activity.AidlListenService");
      boolean _result5 = stop();
      reply.writeNoException();
      reply.writeInt(_result5 ? 1 : 0);
      return true;
    case TRANSACTION_getTitle:
      data.enforceInterface("com.alrelor.android.app.listen.activity.AidlListenService");
      String _result6 = getTitle();
      reply.writeNoException();
      reply.writeString(_result6);
      return true;
    case TRANSACTION_getArtist:
      data.enforceInterface("com.alrelor.android.app.listen.activity.AidlListenService");
      String _result7 = getArtist();
      reply.writeNoException();
      reply.writeString(_result7);
      return true;
    case TRANSACTION_getAlbum:
      data.enforceInterface("com.alrelor.android.app.listen.activity.AidlListenService");
      String _result8 = getAlbum();
      reply.writeNoException();
      reply.writeString(_result8);
      return true;
    case TRANSACTION_getFilePath:
      data.enforceInterface("com.alrelor.android.app.listen.activity.AidlListenService");
      String _result9 = getFilePath();
      reply.writeNoException();
      reply.writeString(_result9);
      return true;
    case TRANSACTION_getCoverUrl:
      data.enforceInterface("com.alrelor.android.app.listen.activity.AidlListenService");
      String _result10 = getCoverUrl();
      reply.writeNoException();
      reply.writeString(_result10);
      return true;
    case TRANSACTION_isCompleted:
      data.enforceInterface("com.alrelor.android.app.listen.activity.AidlListenService");
      boolean _result11 = isCompleted();
      reply.writeNoException();
      reply.writeInt(_result11 ? 1 : 0);
      return true;
    case TRANSACTION_playAt:
    {
      data.enforceInterface("com.alrelor.android.app.listen.activity.AidlListenService");
      // Arguments are read in the order the proxy wrote them.
      int _arg0 = data.readInt();
      boolean _result12 = playAt(_arg0);
      reply.writeNoException();
      reply.writeInt(_result12 ? 1 : 0);
      return true;
    }
    case TRANSACTION_getTempoMode:
      data.enforceInterface("com.alrelor.android.app.listen.activity.AidlListenService");
      int _result13 = getTempoMode();
      reply.writeNoException();
      reply.writeInt(_result13);
      return true;
    case TRANSACTION_removeAt:
    {
      data.enforceInterface("com.alrelor.android.app.listen.activity.AidlListenService");
      int _arg0 = data.readInt();
      boolean _result14 = removeAt(_arg0);
      reply.writeNoException();
      reply.writeInt(_result14 ? 1 : 0);
      return true;
    }
    case TRANSACTION_deleteAt:
    {
      data.enforceInterface("com.alrelor.android.app.listen.activity.AidlListenService");
      int _arg0 = data.readInt();
      boolean _result15 = deleteAt(_arg0);
      reply.writeNoException();
      reply.writeInt(_result15 ? 1 : 0);
      return true;
    }
    case TRANSACTION_moveTo:
    {
      data.enforceInterface("com.alrelor.android.app.listen.activity.AidlListenService");
      int _arg0 = data.readInt();
      boolean _result16 = moveTo(_arg0);
      reply.writeNoException();
      reply.writeInt(_result16 ? 1 : 0);
      return true;
    }
    case TRANSACTION_setRange:
    {
      data.enforceInterface("com.alrelor.android.app.listen.activity.AidlListenService");
      // setRange's two ints are read first then second; swapping the proxy's write order would
      // swap the values silently.
      int _arg0 = data.readInt();
      int _arg1 = data.readInt();
      boolean _result17 = setRange(_arg0, _arg1);
      reply.writeNoException();
      reply.writeInt(_result17 ? 1 : 0);
      return true;
    }
    case TRANSACTION_isStopAtEnd:
      data.enforceInterface("com.alrelor.android.app.listen.activity.AidlListenService");
      boolean _result18 = isStopAtEnd();
      reply.writeNoException();
      reply.writeInt(_result18 ? 1 : 0);
      return true;
    case TRANSACTION_setAutoPlay:
    {
      data.enforceInterface("com.alrelor.android.app.listen.activity.AidlListenService");
      // A boolean argument arrives as an int, where any nonzero value means true.
      boolean _arg0 = data.readInt() != 0;
      boolean _result19 = setAutoPlay(_arg0);
      reply.writeNoException();
      reply.writeInt(_result19 ? 1 : 0);
      return true;
    }
    case TRANSACTION_isEmpty:
      data.enforceInterface("com.alrelor.android.app.listen.activity.AidlListenService");
      boolean _result20 = isEmpty();
      reply.writeNoException();
      reply.writeInt(_result20 ? 1 : 0);
      return true;
    case TRANSACTION_getRepeatCount:
      data.enforceInterface("com.alrelor.android.app.listen.activity.AidlListenService");
      int _result21 = getRepeatCount();
      reply.writeNoException();
      reply.writeInt(_result21);
      return true;
    case TRANSACTION_getPlayPosition:
      data.enforceInterface("com.alrelor.android.app.listen.activity.AidlListenService");
      int _result22 = getPlayPosition();
      reply.writeNoException();
      reply.writeInt(_result22);
      return true;
    case TRANSACTION_getCurrentIndex:
      data.enforceInterface("com.alrelor.android.app.listen.activity.AidlListenService");
      int _result23 = getCurrentIndex();
      reply.writeNoException();
      reply.writeInt(_result23);
      return true;
    case TRANSACTION_getDuration:
      data.enforceInterface("com.alrelor.android.app.listen.activity.AidlListenService");
      int _result24 = getDuration();
      reply.writeNoException();
      reply.writeInt(_result24);
      return true;
    case TRANSACTION_restart:
      data.enforceInterface("com.alrelor.android.app.listen.activity.AidlListenService");
      boolean _result25 = restart();
      reply.writeNoException();
      reply.writeInt(_result25 ? 1 : 0);
      return true;
    case TRANSACTION_isSeekable:
      data.enforceInterface("com.alrelor.android.app.listen.activity.AidlListenService");
      boolean _result26 = isSeekable();
      reply.writeNoException();
      reply.writeInt(_result26 ? 1 : 0);
      return true;
    case TRANSACTION_selectAt:
    {
      data.enforceInterface("com.alrelor.android.app.listen.activity.AidlListenService");
      int _arg0 = data.readInt();
      boolean _result27 = selectAt(_arg0);
      reply.writeNoException();
      reply.writeInt(_result27 ? 1 : 0);
      return true;
    }
    case TRANSACTION_getSpeed:
      data.enforceInterface("com.alrelor.android.app.listen.activity.AidlListenService");
      int _result28 = getSpeed();
      reply.writeNoException();
      reply.writeInt(_result28);
      return true;
    case TRANSACTION_getFileSize:
      data.enforceInterface("com.alrelor.android.app.listen.activity.AidlListenService");
      // File size is the one long result; the proxy must use readLong, or the reply is misread.
      long _result29 = getFileSize();
      reply.writeNoException();
      reply.writeLong(_result29);
      return true;
    case TRANSACTION_getPlayMode:
      data.enforceInterface("com.alrelor.android.app.listen.activity.AidlListenService");
      int _result30 = getPlayMode();
      reply.writeNoException();
      reply.writeInt(_result30);
      return true;
    case TRANSACTION_getVolume:
      data.enforceInterface("com.alrelor.android.app.listen.activity.AidlListenService");
      int _result31 = getVolume();
      reply.writeNoException();
      reply.writeInt(_result31);
      return true;
    case TRANSACTION_getSubtitle:
      data.enforceInterface("com.alrelor.android.app.listen.activity.AidlListenService");
      String _result32 = getSubtitle();
      reply.writeNoException();
      reply.writeString(_result32);
      return true;
    case TRANSACTION_isLooping:
      data.enforceInterface("com.alrelor.android.app.listen.activity.AidlListenService");
      boolean _result33 = isLooping();
      reply.writeNoException();
      reply.writeInt(_result33 ? 1 : 0);
      return true;
    case TRANSACTION_isShuffled:
      data.enforceInterface("com.alrelor.android.app.listen.activity.AidlListenService");
      boolean _result34 = isShuffled();
      reply.writeNoException();
      reply.writeInt(_result34 ? 1 : 0);
      return true;
    case TRANSACTION_isMuted:
      data.enforceInterface("com.alrelor.android.app.listen.activity.AidlListenService");
      boolean _result35 = isMuted();
      reply.writeNoException();
      reply.writeInt(_result35 ? 1 : 0);
      return true;
    case TRANSACTION_isRepeating:
      data.enforceInterface("com.alrelor.android.app.listen.activity.AidlListenService");
      boolean _result36 = isRepeating();
      reply.writeNoException();
      reply.writeInt(_result36 ? 1 : 0);
      return true;
    case TRANSACTION_isFinished:
      data.enforceInterface("com.alrelor.android.app.listen.activity.AidlListenService");
      boolean _result37 = isFinished();
      reply.writeNoException();
      reply.writeInt(_result37 ? 1 : 0);
      return true;
    case TRANSACTION_isSeeking:
      data.enforceInterface("com.alrelor.android.app.listen.activity.AidlListenService");
      boolean _result38 = isSeeking();
      reply.writeNoException();
      reply.writeInt(_result38 ? 1 : 0);
      return true;
    case TRANSACTION_isBuffering:
      data.enforceInterface("com.alrelor.android.app.listen.activity.AidlListenService");
      boolean _result39 = isBuffering();
      reply.writeNoException();
      reply.writeInt(_result39 ? 1 : 0);
      return true;
    // interface descriptor query
    case 1598968902:
    }
    // Only the descriptor query falls through to here, because every other case returns inside the
    // switch. The reply is the bare descriptor string with no exception header.
    reply.writeString("com.alrelor.android.app.listen.activity.AidlListenService");
    return true;
  }

}
