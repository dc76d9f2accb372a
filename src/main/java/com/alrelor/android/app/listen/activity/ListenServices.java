/*
 * Plays lesson audio files (.dzd, .lrc and .mp3) from a long-running Android service and drives
 * the screens, notifications and remote buttons around that playback. openFile is the single entry
 * point for loading: it releases the previous player, dispatches on the file extension, and
 * records the outcome in playType and, on failure, in playedFileNames. The next, previous and
 * random walkers all call openFile in loops, and they use playedFileNames to skip names that
 * already failed. Media-button timing, the timed auto-close modes (playMode, closeAppTimer) and
 * the last opened file are kept in shared preferences, so onCreate can resume them. Player
 * callbacks (onPlaybackStarted, onPlaybackStopped) update notifications, auto-advance and
 * broadcast ACTION_DATA_UPDATE.
 */
package com.alrelor.android.app.listen.activity;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.KeyEvent;

import com.alrelor.android.app.listen.audio.AudioSource;
import com.alrelor.android.app.listen.audio.FilePlayer;
import com.alrelor.android.app.listen.audio.PlaybackController;
import com.alrelor.android.app.listen.audio.PlayerListener;
import com.alrelor.android.a.b.popup.ImageLoader;
import com.alrelor.android.app.listen.audio2.DownloadTask;
import com.alrelor.android.app.listen.audio2.DzdDao;
import com.alrelor.android.app.listen.audio2.FavoriteDao;
import com.alrelor.android.app.listen.audio2.ListenItem;
import com.alrelor.android.app.listen.audio2.LrcLoader;
import com.alrelor.android.app.listen.audio3.ListenConstants;
import com.alrelor.android.app.listen.audio3.ListenFiles;
import com.alrelor.android.app.listen.audio3.ListenManager;
import com.alrelor.android.app.listen.audio3.Logger;
import com.alrelor.android.app.listen.audio3.StorageUtils;
import com.alrelor.android.app.listen.bean.CoursewareFile;
import com.alrelor.android.app.listen.bean.FileItem;
import com.alrelor.android.app.listen.bean.TaskInfo;
import com.alrelor.android.app.listen.jni.DzdFileJni;
import com.alrelor.android.app.listen.qqssxhy.R;
import com.alrelor.android.app.listen.view.FloatingPanel;
import com.alrelor.android.http.DownloadProvider;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Timer;

/**
 * The service is also the PlayerListener for every AudioSource it creates, because each loader
 * calls setListener(this) once the duration is positive. Start and stop callbacks from the current
 * player therefore come back here and drive notifications and auto-advance.
 */
public class ListenServices extends Service implements PlayerListener {

    public static final String ACTION = "com.alrelor.android.app.listen.activity.ListenServices.action";
    public static final String ACTION_DATA_UPDATE = "ListenServices.data.update";
    public static final String SEND_MSG_KEY = "SendMsg";
    public static final String ERROR_LOCAL_KEY = "ERR_FILE_MAP_LOCAL_KEY";
    public static final String ERROR_LOVE_KEY = "ERR_FILE_MAP_LOVE_KEY";
    /**
     * These are message codes for ServiceMessageHandler. This class builds MSG_SEND_TEXT itself in
     * postTextMessage and sends MSG_HIDE_PANEL from stopAllPlayback. The handler is also passed to
     * DownloadTask.
     */
    public static final int MSG_DOWNLOAD_DONE = 4097;
    public static final int MSG_DOWNLOAD_FAILED = 4098;
    public static final int MSG_NEXT_LESSON = 4099;
    public static final int MSG_PREVIOUS_LESSON = 4100;
    public static final int MSG_SEND_TEXT = 4101;
    public static final int MSG_OPEN_PLAYER = 4102;
    public static final int MSG_SHOW_PANEL = 4103;
    public static final int MSG_HIDE_PANEL = 4104;
    /**
     * Playback and error messages share NOTIFY_ID_PLAYING, while download progress uses
     * NOTIFY_ID_DOWNLOAD. Because the ids differ, cancelling one notification leaves the other on
     * screen.
     */
    public static final int NOTIFY_ID_PLAYING = 12289;
    public static final int NOTIFY_ID_DOWNLOAD = 12290;
    /**
     * These values are sent as the "UpdateType" extra of ACTION_DATA_UPDATE broadcasts by
     * broadcastUpdate.
     */
    public static final int BROADCAST_FILE_CHANGED = 16385;
    public static final int BROADCAST_INFO_CHANGED = 16386;
    public static final int BROADCAST_STATE_CHANGED = 16387;
    /**
     * These are the results of the loaders and openFile. Any value above PLAY_TYPE_NONE means the
     * file counts as opened. The playType field starts at 0, which is below all of them, so
     * openPlayerScreen can tell "nothing opened yet" (0) apart from "last open failed"
     * (PLAY_TYPE_NONE).
     */
    public static final int PLAY_TYPE_NONE = 20480;
    public static final int PLAY_TYPE_DZD = 20481;
    public static final int PLAY_TYPE_LRC = 20482;
    public static final int PLAY_TYPE_MP3 = 20483;
    /**
     * The open type is stored next to last_open_file. It picks how next and previous move: through
     * the folder (OPEN_TYPE_FILE), through the DzdDao list (1) or through the FavoriteDao list
     * (2).
     */
    public static final int OPEN_TYPE_FILE = 0;
    public static final int OPEN_TYPE_DZD_LIST = 1;
    public static final int OPEN_TYPE_LRC_LIST = 2;
    /**
     * This is fetched lazily by both notification helpers, and onCreate sets it after the first
     * openFile.
     */
    NotificationManager notificationManager;
    private final int DOUBLE_PRESS_INTERVAL = 500;  // 双击时间间隔:500ms
    /**
     * This threshold is compared with how long the key was held, that is the event time minus the
     * down time, not with the gap between presses.
     */
    private final int LONG_PRESS_THRESHOLD = 500;  // 长按时间:500ms
    /**
     * Null when nothing is loaded. openFile releases and nulls it before building a new one, so at
     * most one player exists at a time.
     */
    AudioSource player = null;
    /**
     * Holds the parsed lesson (DzdFileJni or LrcLoader) that a PlaybackController is built from.
     * It stays null for plain mp3 playback through FilePlayer, which is why openSubtitleActivity
     * checks it.
     */
    ListenItem currentAudio = null;
    /**
     * Holds the human-readable settings summary rebuilt by reloadPlayConfig on every call.
     */
    String modeSummary = null;
    /**
     * The value comes from preferences in reloadPlayConfig. onPlaybackStopped treats any value
     * other than 1 to 3 as "stop and drop the playing notification".
     */
    int loopMode = 2;// 1:重播当前 2:顺序播放 3:随机播放
    /**
     * Holds a PLAY_TYPE_* value written by openFile. The sentence-level commands and
     * openPlayerScreen branch on it.
     */
    int playType = 0;//播放模式
    /**
     * Values 1 to 3 select one of three mode preference files and an auto-close deadline. Any
     * other value means normal play with the ListenConfigParams settings.
     */
    int playMode = 0;//按模式播放
    /**
     * Despite the name, this holds seconds. changeRunMode multiplies it by 1000 for the timer, and
     * reloadPlayConfig divides it by 60 for display, so the default 1800 means a 1,800,000 ms
     * delay shown as 30 minutes. The value -1 means no mode.
     */
    int closeAppMinutes = -1;//自动关闭时间(秒)
    boolean shutdownPhone = false;//关闭手机
    /**
     * This is a wall-clock deadline in ms, or -1 when no mode is active. It is stored as
     * close_app_time_millis so that onCreate can resume a mode after the service restarts.
     */
    long closeAppTimeMillis = -1L;//关闭的时间ms
    /**
     * A fresh Timer is created for each deadline. The old one is always cancelled first so that
     * only one close task is pending.
     */
    Timer closeAppTimer = null;
    /**
     * Key tasks are posted here and download results come back through it. postTextMessage calls
     * its handleMessage directly rather than queueing.
     */
    ServiceMessageHandler playbackHandler = new ServiceMessageHandler(this);
    DownloadTask downloadTask = null;
    /**
     * Both receivers are registered in onCreate and unregistered in onDestroy.
     */
    private MediaButtonReceiver mediaButtonReceiver = new MediaButtonReceiver(this);
    private PhoneStateReceiver phoneStateReceiver = new PhoneStateReceiver(this);
    /**
     * This is a wall-clock time in ms of the last short press. handleKeyEvent and handleShortPress
     * compare against it to detect a double press.
     */
    long lastKeyTime;// 上一次按键的时间:long
    boolean mediaKeyBusy = false;
    /**
     * This reference is kept so that a second press within the interval can remove the pending
     * single-press task before it runs.
     */
    ServiceCommandTertiaryTask delayedKeyTask = null;// 线控按键单击--延时执行
    ServiceCommandTask repeatKeyTask = null;// 线控按键双击
    ServiceCommandSecondaryTask immediateKeyTask = null;// 线控按键长按
    /**
     * Set at the very start of openFile, even when the load then fails. The navigation loops rely
     * on this, because after a failed open they restart from the failed file's position.
     */
    private File currentFile = null;// 当前打开的文件
    /**
     * Written by onStart from the OPEN_TYPE extra and restored from preferences in onCreate.
     */
    int openType = OPEN_TYPE_FILE;
    /**
     * Maps a parent directory path to a HashSet of file names. openFile adds a name when it fails
     * to load. The walkers skip names in the set, which is what lets their retry loops move past
     * broken files instead of retrying the same one.
     */
    private HashMap playedFileNames = new HashMap();// 打开失败的文件名,按所在目录分组
    /**
     * Created in onCreate at the full screen size, and hidden through MSG_HIDE_PANEL in
     * stopAllPlayback.
     */
    FloatingPanel overlayView = null;
    /**
     * Returned from onBind. Its getTitle supplies the text of the "playing" notification.
     */
    ListenServiceStub binder = new ListenServicePlaybackBridge(this);

    /**
     * Loads an LRC lesson whose object is already built. It returns PLAY_TYPE_LRC only when the
     * lesson parsed (status > 0), its sound file exists and the new player reports a positive
     * duration. A missing sound file or a failed parse posts an error notification. A zero
     * duration returns PLAY_TYPE_NONE without a notification and leaves player holding that
     * controller.
     */
    private int playLrcFile(LrcLoader lrcLoader, boolean autoPlay) {
        currentAudio = lrcLoader;
        if (currentAudio.getStatus() > 0) {
            String soundFilePath = currentAudio.getSoundFilePath();
            if (soundFilePath == null || !new File(soundFilePath).exists()) {
                showNotification(R.drawable.err, "文件打开失败!", "文件打开失败！缺少对应的音频文件。", "文件打开失败！缺少对应的音频文件。");
            } else {
                player = new PlaybackController(currentAudio);
                if (player.getDuration() > 0) {
                    player.setListener(this);
                    reloadPlayConfig(PLAY_TYPE_LRC);
                    if (autoPlay) {
                        // The seek-to-start task is posted 10 ms later on this thread's looper. It
                        // therefore runs only after the current call chain returns, by which time
                        // the caller has stored playType.
                        new Handler().postDelayed(new PlayerSeekZeroDelayedTask(this), 10);
                    }
                    return PLAY_TYPE_LRC;
                }
            }
        } else {
            Logger.debug("文件打开失败!");
            showNotification(R.drawable.err, "文件打开失败!", "文件打开失败!", "文件打开失败!");
        }
        return PLAY_TYPE_NONE;
    }

    /**
     * Applies loop and auto-play settings to the current player and rebuilds modeSummary. With
     * playMode outside 1 to 3, it reads ListenConfigParams and clears the auto-close values. With
     * playMode 1, 2 or 3, it reads that mode's own preference file, forces auto-play on and loads
     * the close time. For example, playMode 2 with no saved keys gives loopMode 3 and
     * closeAppMinutes 1800, shown as "30分钟".
     */
    final void reloadPlayConfig(int type) {
        Logger.debug("重新装载配置参数: playMode:" + this.playMode + " type:" + type);
        StringBuilder stringBuilder = new StringBuilder();
        SharedPreferences sharedPreferences;
        // This also catches negative or unknown mode values, so any playMode outside 1 to 3 falls
        // back to normal settings.
        if (this.playMode <= 0 || this.playMode >= 4) {
            this.closeAppMinutes = -1;
            this.shutdownPhone = false;
            sharedPreferences = getSharedPreferences("ListenConfigParams", 0);
            // The preference is stored as a string and parsed to an int, and 2 is used when it is
            // absent or cannot be parsed.
            this.loopMode = StorageUtils.parseIntOrDefault(sharedPreferences.getString("settings_while_play_type", "2"), 2);
            stringBuilder.append("循环方式:").append(ListenConstants.getPlayModeName(this.loopMode)).append("\n");
            // With no player yet, only loopMode and the summary header are updated. The per-player
            // settings wait for the next reload after a file opens.
            if (this.player != null) {
                boolean autoPlayNext = sharedPreferences.getBoolean("settings_auto_play_next", true);
                this.player.setAutoPlay(autoPlayNext);
                stringBuilder.append("自动往下播放:").append(autoPlayNext ? "是的" : "不").append("\n");
                // The cast to PlaybackController is only reached for DZD and LRC, whose players
                // this class always builds as PlaybackController. MP3 files may use FilePlayer
                // instead.
                if (type == PLAY_TYPE_DZD || type == PLAY_TYPE_LRC) {
                    int lineRepeat = StorageUtils.parseIntOrDefault(sharedPreferences.getString("settings_full_line_while_number", "1"), 1);
                    // Counts above 100 are shown as endless looping. For example, 150 is shown as
                    // "循环" and 3 is shown as 3, but the raw number is still passed to
                    // setLoopParams.
                    Object lineRepeatText = lineRepeat > 100 ? "循环" : Integer.valueOf(lineRepeat);
                    stringBuilder.append("每句播放次数:").append(lineRepeatText).append("\n");
                    int lineSleep = StorageUtils.parseIntOrDefault(sharedPreferences.getString("settings_line_sleep_time", "0"), 0);
                    // The pause is stored in ms and shown in seconds, so 1500 is displayed as
                    // 1.5秒.
                    stringBuilder.append("句间停顿:").append(lineSleep / 1000.0f).append("秒\n");
                    ((PlaybackController) this.player).setLoopParams(lineRepeat, lineSleep);
                }
            }
        } else {
            if (this.playMode == 1) {
                sharedPreferences = getSharedPreferences("ListenConfigParamsBySMMS", 0);
            } else if (this.playMode == 2) {
                sharedPreferences = getSharedPreferences("ListenConfigParamsByXZMS", 0);
            } else if (this.playMode == 3) {
                sharedPreferences = getSharedPreferences("ListenConfigParamsByZDYMS", 0);
            } else {
                sharedPreferences = null;
            }
            if (sharedPreferences != null) {
                this.loopMode = StorageUtils.parseIntOrDefault(sharedPreferences.getString("settings_mode_while_play_type", "3"), 3);
                stringBuilder.append("循环方式:").append(ListenConstants.getPlayModeName(this.loopMode)).append("\n");
                if (this.player != null) {
                    this.player.setAutoPlay(true);
                    stringBuilder.append("自动往下播放:是的").append("\n");
                    if (type == PLAY_TYPE_DZD || type == PLAY_TYPE_LRC) {
                        int lineRepeat = StorageUtils.parseIntOrDefault(sharedPreferences.getString("settings_mode_line_while_number", "1"), 1);
                        Object lineRepeatText = lineRepeat > 100 ? "循环" : Integer.valueOf(lineRepeat);
                        stringBuilder.append("每句播放次数:").append(lineRepeatText).append("\n");
                        int lineSleep = StorageUtils.parseIntOrDefault(sharedPreferences.getString("settings_mode_line_sleep_time", "0"), 0);
                        stringBuilder.append("句间停顿:").append(lineSleep / 1000.0f).append("秒\n");
                        ((PlaybackController) this.player).setLoopParams(lineRepeat, lineSleep);
                    }
                }
                // Read in seconds with a default of 1800. changeRunMode reads this field right
                // after calling this method in order to schedule the timer.
                this.closeAppMinutes = StorageUtils.parseIntOrDefault(sharedPreferences.getString("settings_mode_close_app_time", "1800"), 1800);
                stringBuilder.append("自动关闭程序:").append(this.closeAppMinutes / 60).append("分钟\n");
                this.shutdownPhone = sharedPreferences.getBoolean("settings_mode_close_mobile", false);
                stringBuilder.append("结束关闭手机:").append(this.shutdownPhone ? "是的" : "不关闭").append("\n");
            }
        }
        this.modeSummary = stringBuilder.toString();
    }

    /**
     * Posts or replaces the single NOTIFY_ID_PLAYING notification using the old Notification plus
     * setLatestEventInfo API. Tapping it opens MainActivity in a new task with a ParentActivity
     * extra. A null or empty ticker leaves tickerText unset, so the update appears without ticker
     * text.
     */
    final void showNotification(int icon, String ticker, String title, String text) {
        if (this.notificationManager == null) {
            this.notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        }
        // getSystemService can return null, in which case nothing is shown and no error is raised.
        if (this.notificationManager != null) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("ParentActivity", 8193);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            PendingIntent contentIntent = PendingIntent.getActivity(this, 0, intent, 0);
            Notification notification = new Notification();
            notification.icon = icon;
            if (ticker != null && ticker.length() > 0) {
                notification.tickerText = ticker;
            }
            notification.setLatestEventInfo(this, title, text, contentIntent);
            this.notificationManager.notify(NOTIFY_ID_PLAYING, notification);
        }
    }

    /**
     * Ignores null or empty text. The message is handed straight to playbackHandler.handleMessage,
     * so it is processed on the calling thread before this method returns, not queued on the
     * handler's looper.
     */
    private void postTextMessage(String text) {
        if (text != null && text.length() > 0) {
            Message message = new Message();
            message.what = MSG_SEND_TEXT;
            Bundle bundle = new Bundle();
            bundle.putString(SEND_MSG_KEY, text);
            message.setData(bundle);
            playbackHandler.handleMessage(message);
        }
    }

    /**
     * Works like showNotification but with a fixed save icon and the separate NOTIFY_ID_DOWNLOAD
     * id. openFile cancels this id when it abandons a running download.
     */
    private void showDownloadNotification(String ticker, String title, String text) {
        if (this.notificationManager == null) {
            this.notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        }
        if (this.notificationManager != null) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("ParentActivity", 8193);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            PendingIntent contentIntent = PendingIntent.getActivity(this, 0, intent, 0);
            Notification notification = new Notification();
            notification.icon = R.drawable.save_normal;
            if (ticker != null && ticker.length() > 0) {
                notification.tickerText = ticker;
            }
            notification.setLatestEventInfo(this, title, text, contentIntent);
            this.notificationManager.notify(NOTIFY_ID_DOWNLOAD, notification);
        }
    }

    /**
     * Turns a media key event into one of three posted tasks: long press, single press or double
     * press. The method always returns true, reporting the event as handled.
     */
    final boolean handleKeyEvent(KeyEvent keyEvent) {
        boolean longPress;
        int keyCode = keyEvent.getKeyCode();
        // Despite the name, this is how long the key was held, because both times come from the
        // same event clock. For example, a down time of 10,000 and an event time of 10,700 gives
        // 700, which exceeds 500 and counts as a long press.
        long eventTime = keyEvent.getEventTime() - keyEvent.getDownTime();
        if (eventTime > ((long) LONG_PRESS_THRESHOLD)) {
            longPress = true;
        } else {
            longPress = false;
        }
        Logger.debug("按键:" + keyCode);
        Logger.debug("按键时间:" + eventTime + " 当前时间:" + System.currentTimeMillis());
        // A long press runs at once and does not touch lastKeyTime, so it never takes part in
        // double-press detection.
        if (longPress) {
            this.immediateKeyTask = new ServiceCommandSecondaryTask(this, keyCode);
            this.playbackHandler.post(this.immediateKeyTask);
        } else {
            long currentTimeMillis = System.currentTimeMillis();
            Logger.debug("now:" + currentTimeMillis + " checkTime:" + this.lastKeyTime + " c:" + (currentTimeMillis - this.lastKeyTime));
            // The first press posts its single-press task 500 ms ahead. For example, presses at
            // 1000 and 1300 are 300 ms apart, so the second press removes the pending task and
            // posts a double press. A third press at 1700 is 400 ms after 1300 and counts as a
            // double press again, because lastKeyTime is updated on every short press.
            if (currentTimeMillis - this.lastKeyTime > ((long) DOUBLE_PRESS_INTERVAL)) {
                this.lastKeyTime = currentTimeMillis;
                this.delayedKeyTask = new ServiceCommandTertiaryTask(this, keyCode);
                this.playbackHandler.postDelayed(this.delayedKeyTask, (long) DOUBLE_PRESS_INTERVAL);
            } else {
                this.lastKeyTime = currentTimeMillis;
                this.repeatKeyTask = new ServiceCommandTask(this, keyCode);
                // Removing the delayed task is what stops the first press of a double press from
                // also firing as a single press.
                this.playbackHandler.removeCallbacks(this.delayedKeyTask);
                this.playbackHandler.post(this.repeatKeyTask);
            }
        }
        return true;
    }

    /**
     * Returns false when either argument is null, so a directory with no failure set never filters
     * anything out.
     */
    private static boolean isNameInSet(File file, HashSet hashSet) {
        return file == null || hashSet == null ? false : hashSet.contains(file.getName());
    }

    /**
     * Loads file as the current lesson and reports whether it counts as opened. The order matters:
     * currentFile and a PLAY_TYPE_NONE playType are set first, the old player and any running
     * download are torn down, and the path and openType are saved. The file is then dispatched by
     * extension, ignoring case. A change broadcast follows, and the failure bookkeeping is updated
     * last.
     */
    final boolean openFile(File file, boolean autoPlay) {
        int loadResult = PLAY_TYPE_NONE;
        this.currentFile = file;
        this.playType = loadResult;
        // The previous player is released before anything new is built, so a failed open leaves no
        // player behind rather than the old one.
        if (this.player != null) {
            this.player.release();
            this.player = null;
        }
        if (this.currentAudio != null) {
            this.currentAudio = null;
        }
        if (this.downloadTask != null) {
            this.downloadTask.cancel();
            this.downloadTask = null;
            this.notificationManager.cancel(NOTIFY_ID_DOWNLOAD);
        }
        // Missing files skip loading completely. They leave playType NONE and are not recorded in
        // playedFileNames. A zero-length file fails to load and is recorded like any other failure.
        if (!(file == null || !file.exists())) {
            // Saving is best-effort, so a preferences failure is swallowed and does not stop the
            // open. onCreate reads these two keys to reopen the same file.
            try {
                SharedPreferences sharedPreferences = getSharedPreferences("ListenConfigParams", 0);
                SharedPreferences.Editor edit = sharedPreferences.edit();
                edit.putString("last_open_file", file.getPath());
                edit.putInt("last_open_type", this.openType);
                edit.commit();
            } catch (Exception e) {
            }
            if (file.getName().toLowerCase().endsWith(".dzd")) {
                // The DZD loader is given the file's directory, its name and a device key from
                // ListenManager. A status above 0 means the lesson parsed.
                this.currentAudio = new DzdFileJni(file.getParent(), file.getName(), new ListenManager(this).getDeviceKey());
                if (this.currentAudio.getStatus() > 0) {
                    CoursewareFile coursewareFile = new CoursewareFile(file.getPath());
                    // setCount receives the current epoch time divided by 1000. The stored count
                    // is therefore a timestamp in whole seconds, which fits in an int.
                    coursewareFile.setCount((int) (System.currentTimeMillis() / 1000));
                    coursewareFile.save();
                    String soundFilePath = this.currentAudio.getSoundFilePath();
                    // An audio file that exists but gives a non-positive duration is deleted. The
                    // following existence check then sees it as missing and downloads it again.
                    if (soundFilePath != null && new File(soundFilePath).exists()) {
                        this.player = new PlaybackController(this.currentAudio);
                        if (this.player.getDuration() > 0) {
                            this.player.setListener(this);
                            reloadPlayConfig(PLAY_TYPE_DZD);
                            if (autoPlay) {
                                new Handler().postDelayed(new PlayerSeekZeroTask(this), 10);
                            }
                        } else {
                            new File(soundFilePath).delete();
                        }
                    }
                    // Runs both when the sound path is null and when the file was just deleted.
                    // The download only starts if the remote URL and both local paths are
                    // non-null. Otherwise loadResult stays PLAY_TYPE_NONE and no notification is
                    // shown.
                    if (soundFilePath == null || !new File(soundFilePath).exists()) {
                        Logger.debug("下载音频文件..." + this.currentAudio.getFileName());
                        postTextMessage("下载音频文件中，请稍后...");
                        String buildRemoteMp3Url = StorageUtils.buildRemoteMp3Url(this.currentAudio.getFileName());
                        String lsFilePath = StorageUtils.getLsFilePath(file);
                        String mp3FilePath = StorageUtils.getMp3FilePath(file);
                        if (!(buildRemoteMp3Url == null || lsFilePath == null || mp3FilePath == null)) {
                            showDownloadNotification("下载音频文件...", "正在下载", this.currentAudio.getName() + " 的音频文件!");
                            this.downloadTask = new DownloadTask(DownloadProvider.getAuthToken(this), buildRemoteMp3Url, lsFilePath, mp3FilePath, this.playbackHandler);
                            new Thread(this.downloadTask).start();
                            // While the download is in progress, the lesson counts as opened as
                            // DZD. At that point player is either null or the zero-duration
                            // controller built above, so callers cannot assume a ready player from
                            // playType alone.
                            loadResult = PLAY_TYPE_DZD;
                        }
                    } else {
                        loadResult = PLAY_TYPE_DZD;
                    }
                } else {
                    Logger.debug("文件打开失败!");
                    showNotification(R.drawable.err, "文件打开失败!", "文件打开失败！请重新下载该文件。", "文件打开失败！请重新下载该文件。");
                }
                this.playType = loadResult;
            } else if (file.getName().toLowerCase().endsWith(".lrc")) {
                this.currentAudio = new LrcLoader(file.getParent(), file.getName());
                if (this.currentAudio.getStatus() > 0) {
                    String soundFilePath = this.currentAudio.getSoundFilePath();
                    if (soundFilePath == null || !new File(soundFilePath).exists()) {
                        showNotification(R.drawable.err, "文件打开失败!", "文件打开失败！缺少对应的音频文件。", "文件打开失败！缺少对应的音频文件。");
                    } else {
                        this.player = new PlaybackController(this.currentAudio);
                        if (this.player.getDuration() > 0) {
                            this.player.setListener(this);
                            reloadPlayConfig(PLAY_TYPE_LRC);
                            if (autoPlay) {
                                new Handler().postDelayed(new PlayerSeekZeroRetryTask(this), 10);
                            }
                            loadResult = PLAY_TYPE_LRC;
                        }
                    }
                } else {
                    Logger.debug("文件打开失败!");
                    showNotification(R.drawable.err, "文件打开失败!", "文件打开失败！", "文件打开失败！");
                }
                this.playType = loadResult;
            } else if (file.getName().toLowerCase().endsWith(".mp3")) {
                // A .mp3 file prefers a sibling .lrc with the same base name; see
                // loadLrcOrMp3File. Files with any other extension fall through with playType
                // NONE, and the failure is recorded below.
                this.playType = loadLrcOrMp3File(file, autoPlay);
            }
            // The broadcast is sent for successes and failures alike, so listeners learn that
            // currentFile changed either way.
            broadcastUpdate(BROADCAST_FILE_CHANGED);
            // On success, the whole map is cleared only when this directory has no failure entry.
            // Moving into a new directory therefore drops every other directory's failures, while
            // a success inside the current directory keeps its set so the walkers go on skipping
            // those names.
            if (this.playType > PLAY_TYPE_NONE) {
                if (this.playedFileNames.get(file.getParent()) == null) {
                    this.playedFileNames.clear();
                }
            } else {
                // On failure, the name is added to its directory's set, creating the set if
                // needed. This is the growing set that makes each walker retry end.
                HashSet hashSet = (HashSet) this.playedFileNames.get(file.getParent());
                if (hashSet == null) {
                    hashSet = new HashSet();
                }
                hashSet.add(file.getName());
                this.playedFileNames.put(file.getParent(), hashSet);
            }
        }
        if (this.playType > PLAY_TYPE_NONE) {
            return true;
        }
        return false;
    }

    /**
     * Follows the same DZD steps as openFile's .dzd branch but returns the type instead of storing
     * it. The result is PLAY_TYPE_DZD once the lesson parses, unless a download is needed and a
     * URL or path is null, in which case it returns PLAY_TYPE_NONE early. Like openFile, it may
     * return DZD with player still null or with zero duration while a download runs.
     */
    private int loadDzdFile(File file, boolean autoPlay) {
        int i = PLAY_TYPE_NONE;
        this.currentAudio = new DzdFileJni(file.getParent(), file.getName(), new ListenManager(this).getDeviceKey());
        if (this.currentAudio.getStatus() > 0) {
            CoursewareFile coursewareFile = new CoursewareFile(file.getPath());
            coursewareFile.setCount((int) (System.currentTimeMillis() / 1000));
            coursewareFile.save();
            String soundFilePath = this.currentAudio.getSoundFilePath();
            if (soundFilePath != null && new File(soundFilePath).exists()) {
                this.player = new PlaybackController(this.currentAudio);
                if (this.player.getDuration() > 0) {
                    this.player.setListener(this);
                    reloadPlayConfig(PLAY_TYPE_DZD);
                    if (autoPlay) {
                        new Handler().postDelayed(new PlayerSeekZeroTask(this), 10);
                    }
                } else {
                    new File(soundFilePath).delete();
                }
            }
            if (soundFilePath == null || !new File(soundFilePath).exists()) {
                Logger.debug("下载音频文件..." + this.currentAudio.getFileName());
                postTextMessage("下载音频文件中，请稍后...");
                String buildRemoteMp3Url = StorageUtils.buildRemoteMp3Url(this.currentAudio.getFileName());
                String lsFilePath = StorageUtils.getLsFilePath(file);
                String mp3FilePath = StorageUtils.getMp3FilePath(file);
                if (buildRemoteMp3Url == null || lsFilePath == null || mp3FilePath == null) {
                    return i;
                }
                showDownloadNotification("下载音频文件...", "正在下载", this.currentAudio.getName() + " 的音频文件!");
                this.downloadTask = new DownloadTask(DownloadProvider.getAuthToken(this), buildRemoteMp3Url, lsFilePath, mp3FilePath, this.playbackHandler);
                new Thread(this.downloadTask).start();
            }
            i = PLAY_TYPE_DZD;
        } else {
            Logger.debug("文件打开失败!");
            showNotification(R.drawable.err, "文件打开失败!", "文件打开失败！请重新下载该文件。", "文件打开失败！请重新下载该文件。");
        }
        return i;
    }

    /**
     * Sends a global broadcast with the ACTION_DATA_UPDATE action and a BROADCAST_* code in the
     * UpdateType extra.
     */
    private void broadcastUpdate(int updateType) {
        Intent intent = new Intent(ACTION_DATA_UPDATE);
        intent.putExtra("UpdateType", updateType);
        sendBroadcast(intent);
    }

    /**
     * Steps forward through every lesson in the current file's folder and wraps around. For
     * example, with the list [a, b, c], current file b and c already failed: c is skipped, the
     * scan wraps, and a is opened. If every name is in the failure set, the method returns without
     * changing anything. With no current file, it falls back to a random pick.
     */
    private void playNextInFolder(boolean autoPlay) {
        retry:
        while (this.currentFile != null) {
            List listLessons = ListenFiles.listLessons(this.currentFile.getParent(), null);
            if (listLessons == null || listLessons.size() <= 0) {
                return;
            }
            // indexOfFileByName returns 0 when the name is missing, so scanning then starts at the
            // second entry and the wrap loop covers the first.
            int index = indexOfFileByName(listLessons, this.currentFile.getName());
            for (int i = index + 1; i < listLessons.size(); i++) {
                if (!isNameInSet((File) listLessons.get(i), (HashSet) this.playedFileNames.get(this.currentFile.getParent()))) {
                    if (openFile((File) listLessons.get(i), autoPlay)) {
                        return;
                    }
                    // After a failed open, currentFile is the failed file and its name is now in
                    // the failure set. Restarting the outer loop therefore rescans from the failed
                    // file's position.
                    continue retry;
                }
            }
            // The wrap range includes index itself, so the current file is retried last when every
            // other entry has failed.
            for (int i = 0; i <= index; i++) {
                if (!isNameInSet((File) listLessons.get(i), (HashSet) this.playedFileNames.get(this.currentFile.getParent()))) {
                    if (openFile((File) listLessons.get(i), autoPlay)) {
                        return;
                    }
                    continue retry;
                }
            }
            return;
        }
        playRandomFromCurrentDir(autoPlay);
    }

    /**
     * Follows the same LRC steps as openFile's .lrc branch. It returns PLAY_TYPE_LRC only with a
     * parsed lesson, an existing sound file and a positive duration. Otherwise it returns
     * PLAY_TYPE_NONE, with an error notification except in the zero-duration case.
     */
    private int loadLrcFile(File file, boolean autoPlay) {
        this.currentAudio = new LrcLoader(file.getParent(), file.getName());
        if (this.currentAudio.getStatus() > 0) {
            String soundFilePath = this.currentAudio.getSoundFilePath();
            if (soundFilePath == null || !new File(soundFilePath).exists()) {
                showNotification(R.drawable.err, "文件打开失败!", "文件打开失败！缺少对应的音频文件。", "文件打开失败！缺少对应的音频文件。");
            } else {
                this.player = new PlaybackController(this.currentAudio);
                if (this.player.getDuration() > 0) {
                    this.player.setListener(this);
                    reloadPlayConfig(PLAY_TYPE_LRC);
                    if (autoPlay) {
                        new Handler().postDelayed(new PlayerSeekZeroRetryTask(this), 10);
                    }
                    return PLAY_TYPE_LRC;
                }
            }
        } else {
            Logger.debug("文件打开失败!");
            showNotification(R.drawable.err, "文件打开失败!", "文件打开失败！", "文件打开失败！");
        }
        return PLAY_TYPE_NONE;
    }

    /**
     * Moves to the sentence after the current step index. This is available only for DZD and LRC,
     * whose players are PlaybackController. For an MP3 file the user gets a text message instead,
     * and with no player the call does nothing.
     */
    final void nextSentence() {
        Logger.debug(" 按键 ====================== 下一句");
        if (this.player != null) {
            if (this.playType == PLAY_TYPE_DZD || this.playType == PLAY_TYPE_LRC) {
                ((PlaybackController) this.player).playSubtitle(((PlaybackController) this.player).getCurrentStepIndex() + 1);
                return;
            }
            postTextMessage("当前模式下不支持<下一句>功能.");
        }
    }

    /**
     * Applies the same single- and double-press timing as the short-press branch of handleKeyEvent
     * to a bare key code.
     */
    private void handleShortPress(int keyCode) {
        long currentTimeMillis = System.currentTimeMillis();
        Logger.debug("now:" + currentTimeMillis + " checkTime:" + this.lastKeyTime + " c:" + (currentTimeMillis - this.lastKeyTime));
        if (currentTimeMillis - this.lastKeyTime > ((long) DOUBLE_PRESS_INTERVAL)) {
            this.lastKeyTime = currentTimeMillis;
            this.delayedKeyTask = new ServiceCommandTertiaryTask(this, keyCode);
            this.playbackHandler.postDelayed(this.delayedKeyTask, (long) DOUBLE_PRESS_INTERVAL);
        } else {
            this.lastKeyTime = currentTimeMillis;
            this.repeatKeyTask = new ServiceCommandTask(this, keyCode);
            this.playbackHandler.removeCallbacks(this.delayedKeyTask);
            this.playbackHandler.post(this.repeatKeyTask);
        }
    }

    /**
     * Mirrors playNextInFolder: it scans downward from the entry before the current one, then
     * wraps from the last entry down to the current index. Failed opens restart from the failed
     * file's position, and a null currentFile falls back to a random pick.
     */
    private void playPreviousInFolder(boolean autoPlay) {
        retry:
        while (this.currentFile != null) {
            List listLessons = ListenFiles.listLessons(this.currentFile.getParent(), null);
            if (listLessons == null || listLessons.size() <= 0) {
                return;
            }
            int index = indexOfFileByName(listLessons, this.currentFile.getName());
            for (int i = index - 1; i >= 0; i--) {
                if (!isNameInSet((File) listLessons.get(i), (HashSet) this.playedFileNames.get(this.currentFile.getParent()))) {
                    if (openFile((File) listLessons.get(i), autoPlay)) {
                        return;
                    }
                    continue retry;
                }
            }
            for (int i = listLessons.size() - 1; i >= index; i--) {
                if (!isNameInSet((File) listLessons.get(i), (HashSet) this.playedFileNames.get(this.currentFile.getParent()))) {
                    if (openFile((File) listLessons.get(i), autoPlay)) {
                        return;
                    }
                    continue retry;
                }
            }
            return;
        }
        playRandomFromCurrentDir(autoPlay);
    }

    /**
     * Mirrors nextSentence with the step index minus one. It is limited to the same DZD and LRC
     * play types.
     */
    final void previousSentence() {
        Logger.debug(" 按键 ====================== 上一句");
        if (this.player != null) {
            if (this.playType == PLAY_TYPE_DZD || this.playType == PLAY_TYPE_LRC) {
                ((PlaybackController) this.player).playSubtitle(((PlaybackController) this.player).getCurrentStepIndex() - 1);
                return;
            }
            postTextMessage("当前模式下不支持<上一句>功能.");
        }
    }

    /**
     * For an mp3, first looks for a .lrc file with the same base name in the same folder, so
     * lesson1.mp3 checks lesson1.lrc. Once that .lrc parses, the result depends only on the LRC
     * path, and a missing sound or zero duration gives PLAY_TYPE_NONE without falling back to
     * plain mp3. Only an unparsed or absent .lrc leads to FilePlayer. Any exception is swallowed
     * and returns NONE.
     */
    private int loadLrcOrMp3File(File file, boolean autoPlay) {
        try {
            if (file != null) {
                LrcLoader lrcLoader = new LrcLoader(file.getParent(), ListenFiles.getBaseName(file) + ".lrc");
                if (lrcLoader.getStatus() > 0) {
                    currentAudio = lrcLoader;
                    if (currentAudio.getStatus() > 0) {
                        String soundFilePath = currentAudio.getSoundFilePath();
                        if (soundFilePath != null && new File(soundFilePath).exists()) {
                            player = new PlaybackController(currentAudio);
                            if (player.getDuration() > 0) {
                                player.setListener(this);
                                reloadPlayConfig(PLAY_TYPE_LRC);
                                if (autoPlay) {
                                    new Handler().postDelayed(new PlayerSeekZeroDelayedTask(this), 10);
                                }
                                return PLAY_TYPE_LRC;
                            }
                        } else {
                            showNotification(R.drawable.err, "文件打开失败!", "文件打开失败！缺少对应的音频文件。", "文件打开失败！缺少对应的音频文件。");
                        }
                    } else {
                        Logger.debug("文件打开失败!");
                        showNotification(R.drawable.err, "文件打开失败!", "文件打开失败!", "文件打开失败!");
                    }
                    return PLAY_TYPE_NONE;
                }
                // Plain mp3 playback leaves currentAudio null, because openFile cleared it and
                // only the LRC path sets it.
                player = new FilePlayer(file);
                if (player.getDuration() > 0) {
                    player.setListener(this);
                    reloadPlayConfig(PLAY_TYPE_MP3);
                    if (autoPlay) {
                        new Handler().postDelayed(new PlayerInitTask(this), 10);
                    }
                    return PLAY_TYPE_MP3;
                }
            }
        } catch (Exception e) {
        }
        return PLAY_TYPE_NONE;
    }

    /**
     * Runs the long-press task for a key code at once, as handleKeyEvent does for presses held
     * past the threshold.
     */
    private void postImmediateKey(int keyCode) {
        this.immediateKeyTask = new ServiceCommandSecondaryTask(this, keyCode);
        this.playbackHandler.post(this.immediateKeyTask);
    }

    /**
     * Picks random lessons from the current file's folder, or from the listen directory when there
     * is no current file, and stops at the first one that opens. Names in that directory's failure
     * set are removed first. Each failed open adds another name, so the candidate list shrinks on
     * every pass until a file opens or the list is empty.
     */
    private void playRandomFromCurrentDir(boolean autoPlay) {
        String listenDir;
        List listFilesWithSuffix;
        do {
            if (this.currentFile != null) {
                listenDir = this.currentFile.getParent();
            } else {
                listenDir = StorageUtils.getListenDir();
            }
            listFilesWithSuffix = ListenFiles.listLessons(listenDir, null);
            if (this.playedFileNames.get(listenDir) != null) {
                int i = 0;
                // After a removal the index is stepped back, so the element that shifted into that
                // slot is checked on the next pass.
                while (listFilesWithSuffix != null && i < listFilesWithSuffix.size()) {
                    if (isNameInSet((File) listFilesWithSuffix.get(i), (HashSet) this.playedFileNames.get(listenDir))) {
                        listFilesWithSuffix.remove(i);
                        i--;
                    }
                    i++;
                }
            }
            if (listFilesWithSuffix == null || listFilesWithSuffix.size() <= 0) {
                return;
            }
        } while (!openFile((CoursewareFile) listFilesWithSuffix.get(new Random().nextInt(listFilesWithSuffix.size())), autoPlay));
    }

    /**
     * Handles the "next lesson" command. With loopMode 3 it picks randomly: from the DzdDao or
     * FavoriteDao lists for open types 1 and 2, from the folder's lessons for DZD, and otherwise
     * from files with the same extension. With other loop modes it walks through the DAO lists,
     * the DZD series or same-extension files, depending on the branch below.
     */
    final void playNextLesson() {
        Logger.debug(" 按键 ====================== 下一个课件");
        if (this.loopMode == 3) {
            if (this.openType == 1) {
                playRandomDzdLesson();
            } else if (this.openType == 2) {
                playRandomLrcLesson();
            } else if (this.playType == PLAY_TYPE_DZD) {
                playRandomFromCurrentDir(true);
            } else {
                playRandomFile();
            }
        } else if (this.openType == 1) {
            playPreviousDzdLesson();
        } else if (this.openType == 2) {
            playPreviousLrcLesson();
        } else if (this.playType == PLAY_TYPE_DZD) {
            playNextInSeries();
        } else {
            playNextFile();
        }
    }

    /**
     * Enters auto-close mode 1, 2 or 3, or leaves any mode for other values. reloadPlayConfig must
     * run before the timer is scheduled, because it is what loads closeAppMinutes for the chosen
     * mode. For example, the default 1800 schedules the close task 1,800,000 ms ahead and stores
     * now plus that amount as the deadline.
     */
    final void changeRunMode(int mode) {
        if (mode > 0 && mode < 4) {
            this.playMode = mode;
            reloadPlayConfig(this.playType);
            String modeName;
            if (this.playMode == 1) {
                modeName = "睡眠模式";
            } else if (this.playMode == 2) {
                modeName = "行走模式";
            } else {
                modeName = "自定义模式";
            }
            if (this.closeAppTimer != null) {
                this.closeAppTimer.cancel();
                this.closeAppTimer = null;
            }
            // Any earlier timer was cancelled just above, so only one close task is ever pending.
            this.closeAppTimer = new Timer();
            this.closeAppTimer.schedule(new ProgressTimerRetryTask(this), this.closeAppMinutes * 1000);
            this.closeAppTimeMillis = System.currentTimeMillis() + this.closeAppMinutes * 1000;
            try {
                // The mode and deadline are saved so that onCreate can restart the timer if the
                // service is recreated before the deadline.
                SharedPreferences.Editor edit = getSharedPreferences("ListenConfigParams", 0).edit();
                edit.putInt("run_mode_type", mode);
                edit.putLong("close_app_time_millis", this.closeAppTimeMillis);
                edit.commit();
                Logger.debug("保存自动关闭程序的时间:" + this.closeAppTimeMillis);
            } catch (Exception e) {
            }
            // togglePlay() is the play/pause toggle (see togglePlayPause), so it is only called when
            // playback is not running.
            if (this.player != null && !this.player.isPlaying()) {
                this.player.togglePlay();
            }
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("程序于").append(this.closeAppMinutes / 60).append("分钟后自动关闭！");
            // The notification shows whole minutes, so 1800 seconds appears as 30 and 90 seconds
            // would appear as 1.
            showNotification(R.drawable.icon, "启动:" + modeName, modeName, stringBuilder.toString());
        } else {
            // Leaving a mode resets the persisted deadline to -1, so onCreate will not resume it.
            this.playMode = 0;
            reloadPlayConfig(this.playType);
            if (this.closeAppTimer != null) {
                this.closeAppTimer.cancel();
                this.closeAppTimer = null;
            }
            this.closeAppTimeMillis = -1L;
            try {
                SharedPreferences.Editor edit = getSharedPreferences("ListenConfigParams", 0).edit();
                edit.putInt("run_mode_type", 0);
                edit.putLong("close_app_time_millis", this.closeAppTimeMillis);
                edit.commit();
                Logger.debug("退出自动关闭,保存自动关闭程序的时间:" + this.closeAppTimeMillis);
            } catch (Exception e) {
            }
            try {
                // getTitle may throw, so there is a generic title as a fallback.
                showNotification(R.drawable.icon, null, "播放中...", this.binder.getTitle());
            } catch (Exception e) {
                showNotification(R.drawable.icon, null, "播放中...", "课件");
            }
        }
    }

    /**
     * Handles the "previous lesson" command with the same loopMode 3 random choices as
     * playNextLesson. Otherwise it walks the DAO lists, the DZD series or same-extension files in
     * the direction set by the branches below.
     */
    final void playPreviousLesson() {
        Logger.debug(" 按键 ====================== 上一个课件");
        if (this.loopMode == 3) {
            if (this.openType == 1) {
                playRandomDzdLesson();
            } else if (this.openType == 2) {
                playRandomLrcLesson();
            } else if (this.playType == PLAY_TYPE_DZD) {
                playRandomFromCurrentDir(true);
            } else {
                playRandomFile();
            }
        } else if (this.openType == 1) {
            playNextDzdLesson();
        } else if (this.openType == 2) {
            playNextLrcLesson();
        } else if (this.playType == PLAY_TYPE_DZD) {
            playPreviousInSeries();
        } else {
            playPreviousFile();
        }
    }

    /**
     * Raises the stream volume by one step through AudioManager.
     */
    final void volumeUp() {
        Logger.debug(" 按键 ====================== 调高音量");
        ((AudioManager) getSystemService(AUDIO_SERVICE)).adjustStreamVolume(3, 1, 1);
    }

    final void volumeDown() {
        Logger.debug(" 按键 ====================== 调低音量");
        ((AudioManager) getSystemService(AUDIO_SERVICE)).adjustStreamVolume(3, -1, 1);
    }

    /**
     * Flips the PlaybackController's loop flag for the current sentence. Like the other sentence
     * commands, it applies only to DZD and LRC.
     */
    final void toggleSingleRepeat() {
        Logger.debug(" 按键 ====================== 单句复读");
        if (this.player != null) {
            if (this.playType == PLAY_TYPE_DZD || this.playType == PLAY_TYPE_LRC) {
                ((PlaybackController) this.player).setLoop(!((PlaybackController) this.player).isLoopPlay());
                return;
            }
            postTextMessage("当前模式下不支持<单句复读功能>功能.");
        }
    }

    final void togglePlayPause() {
        Logger.debug(" 按键 ====================== 播放,暂停");
        if (this.player != null) {
            this.player.togglePlay();
        }
    }

    /**
     * Runs when the mode deadline passes. It stops all playback, broadcasts an exit request to the
     * activities and then stops the service. onDestroy calls stopAllPlayback again, and each of
     * its steps tolerates already-cleared state.
     */
    final void onCloseTimeReached() {
        Logger.debug("模式:" + this.playMode + " 执行时间到了!关闭服务!");
        stopAllPlayback();
        if (this.shutdownPhone) {
            Logger.debug("关闭手机!");
        }
        Intent intent = new Intent("MyActivity.System.Boradcast");
        intent.putExtra("SystemBroadcastType", MyActivity.BROADCAST_EXIT_TYPE);
        sendBroadcast(intent);
        stopSelf();
    }

    /**
     * Walks forward through the "series" in the current folder: lessons whose names share the
     * current name's prefix before the first character with code 95. If that character first
     * appears at index 3, the first three characters form the prefix. If it is absent or at index
     * 0, the whole name is used. The walk wraps and retries just like playNextInFolder, always
     * with auto-play.
     */
    final void playNextInSeries() {
        retry:
        while (this.currentFile != null) {
            int indexOf = this.currentFile.getName().indexOf(95);
            String name = indexOf > 0 ? this.currentFile.getName().substring(0, indexOf) : this.currentFile.getName();
            List listLessons = ListenFiles.listLessons(this.currentFile.getParent(), name);
            if (listLessons == null || listLessons.size() <= 0) {
                return;
            }
            int index = indexOfFileByName(listLessons, this.currentFile.getName());
            for (int i = index + 1; i < listLessons.size(); i++) {
                if (!isNameInSet((File) listLessons.get(i), (HashSet) this.playedFileNames.get(this.currentFile.getParent()))) {
                    if (openFile((File) listLessons.get(i), true)) {
                        return;
                    }
                    continue retry;
                }
            }
            for (int i = 0; i <= index; i++) {
                if (!isNameInSet((File) listLessons.get(i), (HashSet) this.playedFileNames.get(this.currentFile.getParent()))) {
                    if (openFile((File) listLessons.get(i), true)) {
                        return;
                    }
                    continue retry;
                }
            }
            return;
        }
        playRandomFromCurrentDir(true);
    }

    /**
     * Mirrors playNextInSeries, moving downward from the current entry and then wrapping from the
     * end. A null currentFile falls back to a random lesson from the folder.
     */
    final void playPreviousInSeries() {
        retry:
        while (this.currentFile != null) {
            int indexOf = this.currentFile.getName().indexOf(95);
            String name = indexOf > 0 ? this.currentFile.getName().substring(0, indexOf) : this.currentFile.getName();
            List listLessons = ListenFiles.listLessons(this.currentFile.getParent(), name);
            if (listLessons == null || listLessons.size() <= 0) {
                return;
            }
            int index = indexOfFileByName(listLessons, this.currentFile.getName());
            for (int i = index - 1; i >= 0; i--) {
                if (!isNameInSet((File) listLessons.get(i), (HashSet) this.playedFileNames.get(this.currentFile.getParent()))) {
                    if (openFile((File) listLessons.get(i), true)) {
                        return;
                    }
                    continue retry;
                }
            }
            for (int i = listLessons.size() - 1; i >= index; i--) {
                if (!isNameInSet((File) listLessons.get(i), (HashSet) this.playedFileNames.get(this.currentFile.getParent()))) {
                    if (openFile((File) listLessons.get(i), true)) {
                        return;
                    }
                    continue retry;
                }
            }
            return;
        }
        playRandomFromCurrentDir(true);
    }

    /**
     * Steps forward through files in the same folder that share the current file's extension,
     * wrapping around. Each attempt is logged with its result. A failed open restarts the scan
     * from the failed file, and with no current file the method falls back to playRandomFile.
     */
    final void playNextFile() {
        retry:
        while (this.currentFile != null) {
            String extension = ListenFiles.getExtension(this.currentFile);
            List listFilesWithSuffix = ListenFiles.listFilesWithSuffix(this.currentFile.getParent(), extension);
            if (listFilesWithSuffix == null || listFilesWithSuffix.size() <= 0) {
                return;
            }
            int index = indexOfFileByName(listFilesWithSuffix, this.currentFile.getName());
            for (int i = index + 1; i < listFilesWithSuffix.size(); i++) {
                if (!isNameInSet((File) listFilesWithSuffix.get(i), (HashSet) this.playedFileNames.get(this.currentFile.getParent()))) {
                    boolean opened = openFile((File) listFilesWithSuffix.get(i), true);
                    Logger.debug("打开文件:" + ((File) listFilesWithSuffix.get(i)).getName() + ":" + opened);
                    if (opened) {
                        return;
                    }
                    continue retry;
                }
            }
            for (int i = 0; i <= index; i++) {
                if (!isNameInSet((File) listFilesWithSuffix.get(i), (HashSet) this.playedFileNames.get(this.currentFile.getParent()))) {
                    boolean opened = openFile((File) listFilesWithSuffix.get(i), true);
                    Logger.debug("打开文件:" + ((File) listFilesWithSuffix.get(i)).getName() + ":" + opened);
                    if (opened) {
                        return;
                    }
                    continue retry;
                }
            }
            return;
        }
        playRandomFile();
    }

    /**
     * Mirrors playNextFile, moving downward through same-extension files and then wrapping from
     * the last entry.
     */
    final void playPreviousFile() {
        retry:
        while (this.currentFile != null) {
            String extension = ListenFiles.getExtension(this.currentFile);
            List listFilesWithSuffix = ListenFiles.listFilesWithSuffix(this.currentFile.getParent(), extension);
            if (listFilesWithSuffix == null || listFilesWithSuffix.size() <= 0) {
                return;
            }
            int index = indexOfFileByName(listFilesWithSuffix, this.currentFile.getName());
            for (int i = index - 1; i >= 0; i--) {
                if (!isNameInSet((File) listFilesWithSuffix.get(i), (HashSet) this.playedFileNames.get(this.currentFile.getParent()))) {
                    if (openFile((File) listFilesWithSuffix.get(i), true)) {
                        return;
                    }
                    continue retry;
                }
            }
            for (int i = listFilesWithSuffix.size() - 1; i >= index; i--) {
                if (!isNameInSet((File) listFilesWithSuffix.get(i), (HashSet) this.playedFileNames.get(this.currentFile.getParent()))) {
                    if (openFile((File) listFilesWithSuffix.get(i), true)) {
                        return;
                    }
                    continue retry;
                }
            }
            return;
        }
        playRandomFile();
    }

    /**
     * Picks a random not-yet-failed file with the current file's extension from its folder, or a
     * random mp3 from the listen directory when there is no current file. The loop repeats only
     * when an open fails, and it returns once a file opens or no candidates remain.
     */
    final void playRandomFile() {
        while (true) {
            if (this.currentFile != null) {
                String extension = ListenFiles.getExtension(this.currentFile);
                String parent = this.currentFile.getParent();
                List listFilesWithSuffix = ListenFiles.listFilesWithSuffix(parent, extension);
                if (this.playedFileNames.get(this.currentFile.getParent()) != null) {
                    int i = 0;
                    while (listFilesWithSuffix != null && i < listFilesWithSuffix.size()) {
                        if (isNameInSet((File) listFilesWithSuffix.get(i), (HashSet) this.playedFileNames.get(this.currentFile.getParent()))) {
                            listFilesWithSuffix.remove(i);
                            i--;
                        }
                        i++;
                    }
                }
                // Because of the short-circuit, an empty or null list skips the open and reaches
                // the return below.
                if (listFilesWithSuffix != null && listFilesWithSuffix.size() > 0 && !openFile(
                        (File) listFilesWithSuffix.get(new Random().nextInt(listFilesWithSuffix.size())), true)) {
                    continue;
                }
            } else {
                String listenDir = StorageUtils.getListenDir();
                List listFilesWithSuffix = ListenFiles.listFilesWithSuffix(listenDir, "mp3");
                if (this.playedFileNames.get(listenDir) != null) {
                    int i = 0;
                    while (listFilesWithSuffix != null && i < listFilesWithSuffix.size()) {
                        if (isNameInSet((File) listFilesWithSuffix.get(i), (HashSet) this.playedFileNames.get(listenDir))) {
                            listFilesWithSuffix.remove(i);
                            i--;
                        }
                        i++;
                    }
                }
                if (listFilesWithSuffix != null && listFilesWithSuffix.size() > 0 && !openFile(
                        (File) listFilesWithSuffix.get(new Random().nextInt(listFilesWithSuffix.size())), true)) {
                    continue;
                }
            }
            return;
        }
    }

    /**
     * Asks DzdDao for the entry after the current file and opens parentPath + separator + name.
     * After a failed open, currentFile is the failed file, so the next query continues from it.
     * The walk ends when an open succeeds or the DAO returns null. With no current file it falls
     * back to a random DZD lesson.
     */
    final void playNextDzdLesson() {
        while (this.currentFile != null) {
            FileItem findNext = new DzdDao(this).findNextItem(this.currentFile.getName(), this.currentFile.getParent());
            if (findNext == null || openFile(new
                    File(findNext.getParentPath() + File.separator + findNext.getName()), true)) {
                return;
            }
        }
        playRandomDzdLesson();
    }

    /**
     * Mirrors playNextDzdLesson using findPreviousItem.
     */
    final void playPreviousDzdLesson() {
        while (this.currentFile != null) {
            FileItem findPrevious = new DzdDao(this).findPreviousItem(this.currentFile.getName(), this.currentFile.getParent());
            if (findPrevious == null || openFile(new
                    File(findPrevious.getParentPath() + File.separator + findPrevious.getName()), true)) {
                return;
            }
        }
        playRandomDzdLesson();
    }

    /**
     * Asks DzdDao for random entries until one opens, and stops if the DAO returns null. Failed
     * names are not excluded from the DAO query here.
     */
    final void playRandomDzdLesson() {
        FileItem findRandom;
        do {
            findRandom = new DzdDao(this).findRandomItem();
            if (findRandom == null) {
                return;
            }
        } while (!openFile(new File(findRandom.getParentPath() + File.separator + findRandom.getName()), true));
    }

    /**
     * Walks the FavoriteDao list forward, building each path as getMd5() + separator + getPath()
     * with the getters used as they stand. It stops on a successful open or a null result.
     */
    final void playNextLrcLesson() {
        while (this.currentFile != null) {
            TaskInfo findNext = new FavoriteDao(this).findNext(this.currentFile.getName(), this.currentFile.getParent());
            if (findNext == null || openFile(new File(findNext.getMd5() + File.separator + findNext.getPath()), true)) {
                return;
            }
        }
        playRandomLrcLesson();
    }

    /**
     * Moves backward through the FavoriteDao list with the same path building and stopping rules.
     * With no current file it switches to a random favorite.
     */
    final void playPreviousLrcLesson() {
        TaskInfo findPrevious;
        do {
            Logger.debug("");
            if (this.currentFile != null) {
                findPrevious = new FavoriteDao(this).findPrevious(this.currentFile.getName(), this.currentFile.getParent());
                if (findPrevious == null) {
                    return;
                }
            } else {
                playRandomLrcLesson();
                return;
            }
        } while (!openFile(new File(findPrevious.getMd5() + File.separator + findPrevious.getPath()), true));
    }

    /**
     * Asks FavoriteDao for random entries until one opens or the DAO returns null.
     */
    final void playRandomLrcLesson() {
        TaskInfo findRandom;
        do {
            findRandom = new FavoriteDao(this).findRandom();
            if (findRandom == null) {
                return;
            }
        } while (!openFile(new File(findRandom.getMd5() + File.separator + findRandom.getPath()), true));
    }

    /**
     * Chooses the screen to show. Any active mode shows ModeActivity whatever the file type.
     * Otherwise DZD and LRC show FullListenActivity, and MP3 shows SoundActivity. A playType of 0
     * means no open has run yet, so the user is asked to pick a file. PLAY_TYPE_NONE means the
     * last open failed.
     */
    final void openPlayerScreen() {
        Intent intent;
        Logger.debug("当前模式: playType:" + this.playType + " playMode:" + this.playMode);
        if (this.playMode > 0) {
            intent = new Intent(this, ModeActivity.class);
            intent.addFlags(268435456);
            startActivity(intent);
        } else if (this.playType == PLAY_TYPE_DZD || this.playType == PLAY_TYPE_LRC) {
            Logger.debug("显示 FullListenActivity ");
            intent = new Intent(this, FullListenActivity.class);
            intent.addFlags(268435456);
            startActivity(intent);
        } else if (this.playType == PLAY_TYPE_MP3) {
            intent = new Intent(this, SoundActivity.class);
            intent.addFlags(268435456);
            startActivity(intent);
        } else if (this.playType == 0) {
            postTextMessage("选择需要打开的文件!");
        } else {
            postTextMessage("文件打开失败!");
        }
    }

    private void checkPlayer() {
        AudioSource current = this.player;
    }

    /**
     * Requires both a player and a parsed lesson, so plain mp3 playback through FilePlayer never
     * opens the subtitle screen.
     */
    final void openSubtitleActivity() {
        if (this.player != null && this.currentAudio != null) {
            Intent intent = new Intent(this, StepListenActivity.class);
            intent.addFlags(268435456);
            startActivity(intent);
        }
    }

    public ListenServices() {
    }

    /**
     * Tears down all playback state. Each step is wrapped in its own try, so a failure in one
     * still lets the later steps run. The persisted mode is reset, the timer and download are
     * cancelled, the failure map is cleared, the player is finished and every notification is
     * cancelled.
     */
    final void stopAllPlayback() {
        // MSG_HIDE_PANEL is queued, so the handler acts on it after this method returns.
        this.playbackHandler.sendEmptyMessage(MSG_HIDE_PANEL);
        try {
            this.closeAppTimeMillis = -1L;
            SharedPreferences.Editor edit = getSharedPreferences("ListenConfigParams", 0).edit();
            edit.putInt("run_mode_type", 0);
            edit.putLong("close_app_time_millis", this.closeAppTimeMillis);
            edit.commit();
            Logger.debug("退出自动关闭,保存自动关闭程序的时间:" + this.closeAppTimeMillis);
        } catch (Exception e) {
        }
        try {
            if (this.closeAppTimer != null) {
                this.closeAppTimer.cancel();
                this.closeAppTimer = null;
            }
        } catch (Exception e2) {
        }
        try {
            if (this.downloadTask != null) {
                this.downloadTask.cancel();
                this.downloadTask = null;
            }
        } catch (Exception e3) {
        }
        try {
            if (this.playedFileNames != null) {
                this.playedFileNames.clear();
            }
        } catch (Exception e4) {
        }
        try {
            if (this.player != null) {
                this.player.finish();
                this.player = null;
            }
        } catch (Exception e5) {
        }
        try {
            if (this.currentAudio != null) {
                this.currentAudio = null;
            }
        } catch (Exception e6) {
        }
        try {
            if (this.notificationManager != null) {
                this.notificationManager.cancelAll();
            }
        } catch (Exception e7) {
        }
    }

    /**
     * Intentionally empty; this listener needs no action when the player reports it is ready.
     */
    @Override
    public final void onReady() {
    }

    /**
     * Called by the current player when playback ends. Auto-advance happens only when the flag
     * passed in is true. First the service is re-started with ACTION; onStart ignores that intent
     * because it has no FILE_PATH. Then loopMode 1 seeks to 0, 2 moves on in order, 3 picks at
     * random, and any other value drops the playing notification. A false flag just drops the
     * notification. A STATE_CHANGED broadcast follows in every case.
     */
    @Override
    public final void onPlaybackStopped(boolean isError) {
        if (isError) {
            startService(new Intent(this, ListenServices.class).setAction(ACTION));
            if (this.loopMode == 1) {
                this.player.seekTo(0);
            } else if (this.loopMode == 2) {
                if (this.openType == 1) {
                    playPreviousDzdLesson();
                } else if (this.openType == 2) {
                    playPreviousLrcLesson();
                } else if (this.playType == PLAY_TYPE_DZD) {
                    playNextInSeries();
                } else {
                    playNextFile();
                }
            } else if (this.loopMode == 3) {
                if (this.openType == 1) {
                    playRandomDzdLesson();
                } else if (this.openType == 2) {
                    playRandomLrcLesson();
                } else if (this.playType == PLAY_TYPE_DZD) {
                    playRandomFromCurrentDir(true);
                } else {
                    playRandomFile();
                }
            } else if (this.notificationManager != null) {
                this.notificationManager.cancel(NOTIFY_ID_PLAYING);
            }
        } else if (this.notificationManager != null) {
            this.notificationManager.cancel(NOTIFY_ID_PLAYING);
        }
        broadcastUpdate(BROADCAST_STATE_CHANGED);
    }

    /**
     * Refreshes the playing notification each time playback starts. In a mode it shows whole
     * minutes left until the deadline. For example, 150,000 ms remaining gives 2, while 40,000 ms
     * gives 0 and so shows the "within 1 minute" text. It then broadcasts INFO_CHANGED.
     */
    @Override
    public final void onPlaybackStarted() {
        if (this.playMode <= 0 || this.playMode >= 4) {
            try {
                showNotification(R.drawable.icon, null, "播放中...", this.binder.getTitle());
            } catch (Exception e) {
                showNotification(R.drawable.icon, null, "播放中...", "课件");
            }
        } else {
            String modeName;
            if (this.playMode == 1) {
                modeName = "睡眠模式";
            } else if (this.playMode == 2) {
                modeName = "行走模式";
            } else {
                modeName = "自定义模式";
            }
            int minutesLeft = (int) ((this.closeAppTimeMillis - System.currentTimeMillis()) / 60000);
            StringBuilder stringBuilder = new StringBuilder();
            if (minutesLeft > 0) {
                stringBuilder.append("程序于 ").append(minutesLeft).append(" 分钟后自动关闭！");
            } else {
                stringBuilder.append("程序于 1 分钟内自动关闭！");
            }
            showNotification(R.drawable.icon, modeName + " 播放中...", modeName, stringBuilder.toString());
        }
        broadcastUpdate(BROADCAST_INFO_CHANGED);
    }

    /**
     * Every client gets the same binder instance.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return this.binder;
    }

    /**
     * Restores state at service start: the floating panel, an unexpired auto-close mode and the
     * last opened file, followed by the notification reset and both receivers. Only a saved mode
     * of 1 to 3 is resumed, and only if its deadline is in the future and less than 7,200,000 ms
     * away. For example, a deadline 30 minutes ahead restarts the timer for the remaining time and
     * reopens the file with auto-play.
     */
    @Override
    public void onCreate() {
        boolean autoPlay;
        super.onCreate();
        Logger.debug("======================== 服务 onCreate() ===================");
        Logger.debug(" ListenServices asyncDownLoader : " + ImageLoader.getInstance());
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        this.overlayView = FloatingPanel.create(this, displayMetrics.widthPixels, displayMetrics.heightPixels);
        SharedPreferences sharedPreferences = getSharedPreferences("ListenConfigParams", 0);
        int savedRunMode = sharedPreferences.getInt("run_mode_type", 0);
        this.closeAppTimeMillis = sharedPreferences.getLong("close_app_time_millis", -1);
        if (savedRunMode <= 0 || savedRunMode >= 4 || this.closeAppTimeMillis <= -1 || this.closeAppTimeMillis <= System.currentTimeMillis() ||
                this.closeAppTimeMillis - System.currentTimeMillis() >= 7200000) {
            autoPlay = false;
        } else {
            autoPlay = true;
            this.playMode = savedRunMode;
            if (this.closeAppTimer != null) {
                this.closeAppTimer.cancel();
                this.closeAppTimer = null;
            }
            this.closeAppTimer = new Timer();
            this.closeAppTimer.schedule(new ProgressTimerTask(this), this.closeAppTimeMillis -
                    System.currentTimeMillis());
        }

        // This is the fallback lesson, used when no path was saved or the saved file no longer
        // exists.
        File file = new File(StorageUtils.getListenDir() + File.separator + "000" + File.separator + "000_001.dzd");
        String lastOpenPath = sharedPreferences.getString("last_open_file", null);
        // openType is restored before openFile, so openFile saves the same type back with the
        // path.
        this.openType = sharedPreferences.getInt("last_open_type", OPEN_TYPE_FILE);
        if (lastOpenPath == null || lastOpenPath.length() <= 0) {
            openFile(file, autoPlay);
        } else {
            File lastFile = new File(lastOpenPath);
            if (lastFile.exists()) {
                openFile(lastFile, autoPlay);
            } else {
                openFile(file, autoPlay);
            }
        }
        this.notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // This runs after the initial openFile, so any error notification that open posted is
        // removed here.
        this.notificationManager.cancelAll();
        IntentFilter mediaButtonFilter = new IntentFilter(Intent.ACTION_MEDIA_BUTTON);
        mediaButtonFilter.setPriority(Integer.MAX_VALUE);
        // Both filters use the highest priority so that these receivers are offered the broadcasts
        // before lower-priority ones.
        registerReceiver(mediaButtonReceiver, mediaButtonFilter);
        IntentFilter phoneStateFilter = new IntentFilter();
        phoneStateFilter.addAction("android.intent.action.PHONE_STATE");
        phoneStateFilter.setPriority(Integer.MAX_VALUE);
        registerReceiver(phoneStateReceiver, phoneStateFilter);
    }

    @Override
    public void onDestroy() {
        // The receivers registered in onCreate are removed here, after playback has been torn
        // down.
        super.onDestroy();
        Logger.debug("服务已经关闭!");
        stopAllPlayback();
        unregisterReceiver(mediaButtonReceiver);
        unregisterReceiver(phoneStateReceiver);
    }

    /**
     * Opens the file named by the FILE_PATH extra with auto-play. OPEN_TYPE is applied only when
     * it is 0 or more, and the default of -1 keeps the current openType. Intents without
     * FILE_PATH, such as the ACTION intent sent from onPlaybackStopped, change nothing.
     */
    @Override
    public void onStart(Intent intent, int i) {
        int i2 = -1;
        super.onStart(intent, i);
        Logger.debug("======================== 服务 onStart() ===================");
        if (intent != null) {
            String stringExtra = intent.getStringExtra("FILE_PATH");
            if (stringExtra != null) {
                int intExtra = intent.getIntExtra("OPEN_TYPE", i2);
                if (intExtra >= 0) {
                    this.openType = intExtra;
                }
                Logger.debug("======================== 服务 onStart() ===================" + stringExtra);
                openFile(new File(stringExtra), true);
            }
        }
    }

    /**
     * Returns the position of the first File whose name equals str. It returns 0 for a null list,
     * a null name or no match, so callers then treat the current file as if it were first in the
     * list.
     */
    private static int indexOfFileByName(List list, String str) {
        if (!(list == null || str == null)) {
            for (int i = 0; list != null && i < list.size(); i++) {
                if (str.equals(((File) list.get(i)).getName())) {
                    return i;
                }
            }
        }
        return 0;
    }
}
