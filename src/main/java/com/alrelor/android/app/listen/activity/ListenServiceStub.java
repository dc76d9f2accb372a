/*
 * Server side of a Binder interface for the listening service: each incoming transaction code is
 * mapped to one abstract method that a concrete subclass implements. asInterface gives clients an
 * IListenService, either as this same object when the binder lives in their process, or as an
 * AidlListenServiceProxy around a remote binder. Every method call is handled in one order: check
 * the interface token, read any arguments, call the method, write the no-exception header, then
 * write the result. Booleans travel as ints 1 or 0, and the codes and token here have to agree
 * with what the proxy sends.
 */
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
   * Interface token for this service. The constructor, asInterface and every case repeat the same
   * literal instead of using this constant, so a change to the token has to be made in each of
   * them and in the proxy.
   */
  private static final String DESCRIPTOR = "com.alrelor.android.app.listen.activity.AidlListenService";

  /**
   * Transaction codes run from 1 through 40 with no gaps. The proxy sends these numbers and
   * onTransact dispatches on them, so renumbering one side alone would route a call to a different
   * method with a differently shaped reply.
   */
  static final int TRANSACTION_isPlayerLoaded = 1;

  static final int TRANSACTION_getLoadedPlayType = 2;

  static final int TRANSACTION_getDownloadPercent = 3;

  static final int TRANSACTION_cancelDownload = 4;

  static final int TRANSACTION_getSubtitles = 5;

  static final int TRANSACTION_hasChineseText = 6;

  static final int TRANSACTION_getTitle = 7;

  static final int TRANSACTION_getFileName = 8;

  static final int TRANSACTION_getCurrentPath = 9;

  static final int TRANSACTION_getFilePath = 10;

  static final int TRANSACTION_getExtContent = 11;

  static final int TRANSACTION_reloadPlayConfig = 12;

  static final int TRANSACTION_setTempo = 13;

  static final int TRANSACTION_getTempoMode = 14;

  static final int TRANSACTION_seekTo = 15;

  static final int TRANSACTION_playLine = 16;

  static final int TRANSACTION_playLineOnce = 17;

  static final int TRANSACTION_playLineAtTempo = 18;

  static final int TRANSACTION_isPlaying = 19;

  static final int TRANSACTION_setLineLoop = 20;

  static final int TRANSACTION_isLineLoop = 21;

  static final int TRANSACTION_getDuration = 22;

  static final int TRANSACTION_getPlayPosition = 23;

  static final int TRANSACTION_getCurrentIndex = 24;

  static final int TRANSACTION_getLinePlayCount = 25;

  static final int TRANSACTION_pause = 26;

  static final int TRANSACTION_togglePlayPause = 27;

  static final int TRANSACTION_changeRunMode = 28;

  static final int TRANSACTION_getRunMode = 29;

  static final int TRANSACTION_getCloseAppTime = 30;

  static final int TRANSACTION_getOpenType = 31;

  static final int TRANSACTION_getPlayType = 32;

  static final int TRANSACTION_getModeSummary = 33;

  static final int TRANSACTION_openSubtitleActivity = 34;

  static final int TRANSACTION_playNextLesson = 35;

  static final int TRANSACTION_playPreviousLesson = 36;

  static final int TRANSACTION_openPlayerScreen = 37;

  static final int TRANSACTION_showFloatingPanel = 38;

  static final int TRANSACTION_hideFloatingPanel = 39;

  static final int TRANSACTION_stopAllPlayback = 40;

  public ListenServiceStub()
  {
    // Registering this object with attachInterface is what lets queryLocalInterface, in
    // asInterface, find it and return it directly when the caller shares the process.
    attachInterface(this, "com.alrelor.android.app.listen.activity.AidlListenService");
  }

  public static IListenService asInterface(IBinder obj)
  {
    // A null binder gives a null interface rather than a proxy, so callers have to null-check the
    // result.
    if (obj == null) {
      return null;
    }
    IInterface iin = obj.queryLocalInterface("com.alrelor.android.app.listen.activity.AidlListenService");
    // In the same process the local object is returned as it is, and calls skip parcelling
    // altogether. Any other binder is wrapped in a new proxy each time this method is called.
    if ((iin != null) && ((iin instanceof IListenService))) {
      return (IListenService)iin;
    }
    return new AidlListenServiceProxy(obj);
  }

  @Override
  public IBinder asBinder()
  {
    // The stub is itself the Binder, so it returns itself.
    return this;
  }

  @Override
  public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
    throws RemoteException
  {
    // Each handled case returns true. Codes not listed go to Binder.onTransact, while the
    // interface query code falls out of the switch to the reply written after it.
    switch (code)
    {
    default:
      return super.onTransact(code, data, reply, flags);
    case TRANSACTION_isPlayerLoaded:
      // enforceInterface reads the token the caller wrote first and throws SecurityException if it
      // differs from this descriptor, so a parcel built for another interface is rejected before
      // any method runs.
      data.enforceInterface("com.alrelor.android.app.listen.activity.AidlListenService");
      boolean _result = isPlayerLoaded();
      // The no-exception header goes before the result because the caller reads and checks that
      // header first; writing the result first would shift every value it reads.
      reply.writeNoException();
      // Booleans are encoded as 1 for true and 0 for false; setLineLoop's argument is decoded here
      // the same way, by comparing it with zero.
      reply.writeInt(_result ? 1 : 0);
      return true;
    case TRANSACTION_getLoadedPlayType:
      data.enforceInterface("com.alrelor.android.app.listen.activity.AidlListenService");
      int _result1 = getLoadedPlayType();
      reply.writeNoException();
      // Int results such as this one are written as they are; no range is checked here, so any
      // value the implementation returns reaches the caller.
      reply.writeInt(_result1);
      return true;
    case TRANSACTION_getDownloadPercent:
      data.enforceInterface("com.alrelor.android.app.listen.activity.AidlListenService");
      int _result2 = getDownloadPercent();
      reply.writeNoException();
      reply.writeInt(_result2);
      return true;
    case TRANSACTION_cancelDownload:
      data.enforceInterface("com.alrelor.android.app.listen.activity.AidlListenService");
      boolean _result3 = cancelDownload();
      reply.writeNoException();
      reply.writeInt(_result3 ? 1 : 0);
      return true;
    case TRANSACTION_getSubtitles:
      data.enforceInterface("com.alrelor.android.app.listen.activity.AidlListenService");
      // The raw List goes through writeTypedList, which calls writeToParcel on each element, so
      // every element has to be Parcelable; a null list is written as a count of -1.
      List _result4 = getSubtitles();
      reply.writeNoException();
      reply.writeTypedList(_result4);
      return true;
    case TRANSACTION_hasChineseText:
      data.enforceInterface("com.alrelor.android.app.listen.activity.AidlListenService");
      boolean _result5 = hasChineseText();
      reply.writeNoException();
      reply.writeInt(_result5 ? 1 : 0);
      return true;
    case TRANSACTION_getTitle:
      data.enforceInterface("com.alrelor.android.app.listen.activity.AidlListenService");
      // writeString carries null as well as text, so a null title reaches the caller as null.
      String _result6 = getTitle();
      reply.writeNoException();
      reply.writeString(_result6);
      return true;
    case TRANSACTION_getFileName:
      data.enforceInterface("com.alrelor.android.app.listen.activity.AidlListenService");
      String _result7 = getFileName();
      reply.writeNoException();
      reply.writeString(_result7);
      return true;
    case TRANSACTION_getCurrentPath:
      data.enforceInterface("com.alrelor.android.app.listen.activity.AidlListenService");
      String _result8 = getCurrentPath();
      reply.writeNoException();
      reply.writeString(_result8);
      return true;
    case TRANSACTION_getFilePath:
      data.enforceInterface("com.alrelor.android.app.listen.activity.AidlListenService");
      String _result9 = getFilePath();
      reply.writeNoException();
      reply.writeString(_result9);
      return true;
    case TRANSACTION_getExtContent:
      data.enforceInterface("com.alrelor.android.app.listen.activity.AidlListenService");
      String _result10 = getExtContent();
      reply.writeNoException();
      reply.writeString(_result10);
      return true;
    case TRANSACTION_reloadPlayConfig:
      data.enforceInterface("com.alrelor.android.app.listen.activity.AidlListenService");
      boolean _result11 = reloadPlayConfig();
      reply.writeNoException();
      reply.writeInt(_result11 ? 1 : 0);
      return true;
    case TRANSACTION_setTempo:
    {
      data.enforceInterface("com.alrelor.android.app.listen.activity.AidlListenService");
      // Cases with arguments are wrapped in braces so each can declare its own _arg0. The single
      // int is read right after the token, in the same position the caller wrote it.
      int _arg0 = data.readInt();
      boolean _result12 = setTempo(_arg0);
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
    case TRANSACTION_seekTo:
    {
      data.enforceInterface("com.alrelor.android.app.listen.activity.AidlListenService");
      int _arg0 = data.readInt();
      // The int is passed on unchanged; any check on its value is left to the implementing
      // subclass.
      boolean _result14 = seekTo(_arg0);
      reply.writeNoException();
      reply.writeInt(_result14 ? 1 : 0);
      return true;
    }
    case TRANSACTION_playLine:
    {
      data.enforceInterface("com.alrelor.android.app.listen.activity.AidlListenService");
      int _arg0 = data.readInt();
      boolean _result15 = playLine(_arg0);
      reply.writeNoException();
      reply.writeInt(_result15 ? 1 : 0);
      return true;
    }
    case TRANSACTION_playLineOnce:
    {
      data.enforceInterface("com.alrelor.android.app.listen.activity.AidlListenService");
      int _arg0 = data.readInt();
      boolean _result16 = playLineOnce(_arg0);
      reply.writeNoException();
      reply.writeInt(_result16 ? 1 : 0);
      return true;
    }
    case TRANSACTION_playLineAtTempo:
    {
      data.enforceInterface("com.alrelor.android.app.listen.activity.AidlListenService");
      // playLineAtTempo's two ints are read first then second; swapping the proxy's write order would
      // swap the values silently.
      int _arg0 = data.readInt();
      int _arg1 = data.readInt();
      boolean _result17 = playLineAtTempo(_arg0, _arg1);
      reply.writeNoException();
      reply.writeInt(_result17 ? 1 : 0);
      return true;
    }
    case TRANSACTION_isPlaying:
      data.enforceInterface("com.alrelor.android.app.listen.activity.AidlListenService");
      boolean _result18 = isPlaying();
      reply.writeNoException();
      reply.writeInt(_result18 ? 1 : 0);
      return true;
    case TRANSACTION_setLineLoop:
    {
      data.enforceInterface("com.alrelor.android.app.listen.activity.AidlListenService");
      // The boolean argument arrives as an int, and any nonzero value counts as true, so 1, -1 and
      // 7 all become true.
      boolean _arg0 = data.readInt() != 0;
      boolean _result19 = setLineLoop(_arg0);
      reply.writeNoException();
      reply.writeInt(_result19 ? 1 : 0);
      return true;
    }
    case TRANSACTION_isLineLoop:
      data.enforceInterface("com.alrelor.android.app.listen.activity.AidlListenService");
      boolean _result20 = isLineLoop();
      reply.writeNoException();
      reply.writeInt(_result20 ? 1 : 0);
      return true;
    case TRANSACTION_getDuration:
      data.enforceInterface("com.alrelor.android.app.listen.activity.AidlListenService");
      int _result21 = getDuration();
      reply.writeNoException();
      reply.writeInt(_result21);
      return true;
    case TRANSACTION_getPlayPosition:
      data.enforceInterface("com.alrelor.android.app.listen.activity.AidlListenService");
      // Getters like this one take no arguments, so after the token check nothing more is read
      // from data.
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
    case TRANSACTION_getLinePlayCount:
      data.enforceInterface("com.alrelor.android.app.listen.activity.AidlListenService");
      int _result24 = getLinePlayCount();
      reply.writeNoException();
      reply.writeInt(_result24);
      return true;
    case TRANSACTION_pause:
      data.enforceInterface("com.alrelor.android.app.listen.activity.AidlListenService");
      boolean _result25 = pause();
      reply.writeNoException();
      reply.writeInt(_result25 ? 1 : 0);
      return true;
    case TRANSACTION_togglePlayPause:
      data.enforceInterface("com.alrelor.android.app.listen.activity.AidlListenService");
      boolean _result26 = togglePlayPause();
      reply.writeNoException();
      reply.writeInt(_result26 ? 1 : 0);
      return true;
    case TRANSACTION_changeRunMode:
    {
      data.enforceInterface("com.alrelor.android.app.listen.activity.AidlListenService");
      int _arg0 = data.readInt();
      boolean _result27 = changeRunMode(_arg0);
      reply.writeNoException();
      reply.writeInt(_result27 ? 1 : 0);
      return true;
    }
    case TRANSACTION_getRunMode:
      data.enforceInterface("com.alrelor.android.app.listen.activity.AidlListenService");
      int _result28 = getRunMode();
      reply.writeNoException();
      reply.writeInt(_result28);
      return true;
    case TRANSACTION_getCloseAppTime:
      data.enforceInterface("com.alrelor.android.app.listen.activity.AidlListenService");
      // The close-app time is the one long result; the proxy must use readLong, or the reply is misread.
      long _result29 = getCloseAppTime();
      reply.writeNoException();
      reply.writeLong(_result29);
      return true;
    case TRANSACTION_getOpenType:
      data.enforceInterface("com.alrelor.android.app.listen.activity.AidlListenService");
      int _result30 = getOpenType();
      reply.writeNoException();
      reply.writeInt(_result30);
      return true;
    case TRANSACTION_getPlayType:
      data.enforceInterface("com.alrelor.android.app.listen.activity.AidlListenService");
      int _result31 = getPlayType();
      reply.writeNoException();
      reply.writeInt(_result31);
      return true;
    case TRANSACTION_getModeSummary:
      data.enforceInterface("com.alrelor.android.app.listen.activity.AidlListenService");
      String _result32 = getModeSummary();
      reply.writeNoException();
      reply.writeString(_result32);
      return true;
    case TRANSACTION_openSubtitleActivity:
      data.enforceInterface("com.alrelor.android.app.listen.activity.AidlListenService");
      // The calls from here to the end of the switch take no arguments and report only a boolean;
      // what that boolean means is decided by the implementing subclass.
      boolean _result33 = openSubtitleActivity();
      reply.writeNoException();
      reply.writeInt(_result33 ? 1 : 0);
      return true;
    case TRANSACTION_playNextLesson:
      data.enforceInterface("com.alrelor.android.app.listen.activity.AidlListenService");
      boolean _result34 = playNextLesson();
      reply.writeNoException();
      reply.writeInt(_result34 ? 1 : 0);
      return true;
    case TRANSACTION_playPreviousLesson:
      data.enforceInterface("com.alrelor.android.app.listen.activity.AidlListenService");
      boolean _result35 = playPreviousLesson();
      reply.writeNoException();
      reply.writeInt(_result35 ? 1 : 0);
      return true;
    case TRANSACTION_openPlayerScreen:
      data.enforceInterface("com.alrelor.android.app.listen.activity.AidlListenService");
      boolean _result36 = openPlayerScreen();
      reply.writeNoException();
      reply.writeInt(_result36 ? 1 : 0);
      return true;
    case TRANSACTION_showFloatingPanel:
      data.enforceInterface("com.alrelor.android.app.listen.activity.AidlListenService");
      boolean _result37 = showFloatingPanel();
      reply.writeNoException();
      reply.writeInt(_result37 ? 1 : 0);
      return true;
    case TRANSACTION_hideFloatingPanel:
      data.enforceInterface("com.alrelor.android.app.listen.activity.AidlListenService");
      boolean _result38 = hideFloatingPanel();
      reply.writeNoException();
      reply.writeInt(_result38 ? 1 : 0);
      return true;
    case TRANSACTION_stopAllPlayback:
      data.enforceInterface("com.alrelor.android.app.listen.activity.AidlListenService");
      boolean _result39 = stopAllPlayback();
      reply.writeNoException();
      reply.writeInt(_result39 ? 1 : 0);
      return true;
    // interface descriptor query
    case 1598968902:
    }
    // Only the interface query code reaches this line, since every other case returns inside the
    // switch. 1598968902 is Binder.INTERFACE_TRANSACTION, and the reply is just the descriptor
    // string, with no token check and no exception header.
    reply.writeString("com.alrelor.android.app.listen.activity.AidlListenService");
    return true;
  }

}
