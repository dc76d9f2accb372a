/*
 * Exposes ListenServices to callers by implementing the stub methods. Navigation and panel
 * commands are posted as messages to services.playbackHandler and run later. Other commands call
 * ListenServices directly. Queries read shared fields such as player, currentAudio, playType and
 * downloadTask. Many methods wrap their work in try/catch and fall back to false, 0 or null, so a
 * caller cannot tell "not loaded" from "failed". Subtitle-level calls cast player to
 * PlaybackController and run only when playType is PLAY_TYPE_DZD or PLAY_TYPE_LRC.
 */
package com.alrelor.android.app.listen.activity;

import com.alrelor.android.app.listen.audio.PlaybackController;

import java.io.File;
import java.util.List;

/**
 * ListenServices 的服务接口实现
 *
 * 所有回调方法直接操作 ListenServices 的字段和方法。
 * 播放类型 PLAY_TYPE_DZD、PLAY_TYPE_LRC 时播放器为 PlaybackController。
 */
final class ListenServicePlaybackBridge extends ListenServiceStub {

    /** 拥有此 Stub 的服务实例引用 */
    final ListenServices services;

    /**
     * Every method dereferences services without a null check, so it must be non-null from
     * construction on.
     */
    ListenServicePlaybackBridge(ListenServices listenServices) {
        services = listenServices;
    }

    /**
     * Opens the subtitle screen through the service and always reports success, whatever that
     * call did.
     */
    @Override
    public final boolean openSubtitleActivity() {
        services.openSubtitleActivity();
        return true;
    }

    @Override
    public final boolean playNextLesson() {
        // Only queues MSG_NEXT_LESSON on the service handler; the handler runs the skip later, so
        // true means "queued", not "done".
        services.playbackHandler.sendEmptyMessage(ListenServices.MSG_NEXT_LESSON);
        return true;
    }

    @Override
    public final boolean playPreviousLesson() {
        // Like playNextLesson, this only queues a message, and the handler runs it asynchronously.
        services.playbackHandler.sendEmptyMessage(ListenServices.MSG_PREVIOUS_LESSON);
        return true;
    }

    @Override
    public final boolean openPlayerScreen() {
        // MSG_OPEN_PLAYER is queued rather than run here, so the screen opens after this returns.
        services.playbackHandler.sendEmptyMessage(ListenServices.MSG_OPEN_PLAYER);
        return true;
    }

    @Override
    public final boolean showFloatingPanel() {
        services.playbackHandler.sendEmptyMessage(ListenServices.MSG_SHOW_PANEL);
        return true;
    }

    @Override
    public final boolean hideFloatingPanel() {
        // MSG_HIDE_PANEL is queued like showFloatingPanel's MSG_SHOW_PANEL, and reported so.
        services.playbackHandler.sendEmptyMessage(ListenServices.MSG_HIDE_PANEL);
        return true;
    }

    @Override
    public final boolean stopAllPlayback() {
        // Unlike the queued commands, this runs synchronously on the caller's thread, and any
        // exception from it reaches the caller.
        services.stopAllPlayback();
        return true;
    }

    /**
     * For DZD/LRC types both currentAudio and player must be set; for any other type a
     * non-null player is enough.
     */
    @Override
    public final boolean isPlayerLoaded() {
        // Example: with type DZD, a player set and currentAudio null, the result is false; with
        // any other type and the same fields, it is true.
        boolean flag = false;
        try {
            if (services.playType == ListenServices.PLAY_TYPE_DZD || services.playType == ListenServices.PLAY_TYPE_LRC) {
                if (services.currentAudio != null && services.player != null)
                    flag = true;
            } else if (services.player != null)
                flag = true;
        } catch (Exception e) {
            flag = false;
        }
        return flag;
    }

    @Override
    public final boolean setTempo(int tempo) {
        // The tempo is passed through unchanged, with no range check in this method; an exception
        // from setTempo turns the result into false.
        boolean flag = false;
        try {
            // The cast to PlaybackController is only made for DZD/LRC types; other player
            // types get false.
            if (services.player != null
                    && (services.playType == ListenServices.PLAY_TYPE_DZD || services.playType == ListenServices.PLAY_TYPE_LRC)) {
                ((PlaybackController) services.player).setTempo(tempo);
                flag = true;
            }
        } catch (Exception e) {
            flag = false;
        }
        return flag;
    }

    @Override
    public final boolean playLineAtTempo(int line, int tempo) {
        // The line and tempo are passed through without bounds checks; an exception from playLine
        // makes the result false.
        boolean flag = false;
        try {
            if (services.player != null) {
                // Any non-null player returns true, but playLine runs only for DZD/LRC types.
                if (services.playType == ListenServices.PLAY_TYPE_DZD || services.playType == ListenServices.PLAY_TYPE_LRC)
                    ((PlaybackController) services.player).playLine(line, tempo);
                flag = true;
            }
        } catch (Exception e) {
            flag = false;
        }
        return flag;
    }

    @Override
    public final boolean setLineLoop(boolean isLoop) {
        // This method has no try/catch, so exceptions from getDuration or setLoop reach the
        // caller. An audio with a duration of 0 or less leaves the loop unchanged and returns
        // false.
        boolean flag = false;
        if (services.player != null
                && (services.playType == ListenServices.PLAY_TYPE_DZD || services.playType == ListenServices.PLAY_TYPE_LRC)
                && services.currentAudio != null && services.currentAudio.getDuration() > 0) {
            ((PlaybackController) services.player).setLoop(isLoop);
            flag = true;
        }
        return flag;
    }

    @Override
    public final int getLoadedPlayType() {
        // Values of PLAY_TYPE_NONE or below are reported as -1.
        if (services.playType > ListenServices.PLAY_TYPE_NONE)
            return services.playType;
        return -1;
    }

    @Override
    public final boolean seekTo(int position) {
        // This works for every playType because seekTo is called without the PlaybackController
        // cast.
        boolean flag = false;
        try {
            if (services.player != null) {
                services.player.seekTo(position);
                flag = true;
            }
        } catch (Exception e) {
            flag = false;
        }
        return flag;
    }

    @Override
    public final int getDownloadPercent() {
        // -1 means no download is running. Example: 512 of 2048 downloaded gives 0.25 * 100 = 25;
        // 1 of 3 gives 33.33, truncated to 33. With a total of 0, float division yields NaN, cast
        // to 0, or Infinity, cast to Integer.MAX_VALUE.
        int progress = -1;
        if (services.downloadTask != null && services.downloadTask.isRunning())
            progress = (int) ((float) services.downloadTask.getDownloadedLength() / (float) services.downloadTask.getTotalLength() * 100F);
        return progress;
    }

    @Override
    public final boolean playLine(int line) {
        // This uses playSubtitle, while playLineOnce uses playSubtitleOnce and playLineAtTempo
        // uses playLine with a tempo.
        boolean flag = false;
        try {
            if (services.player != null
                    && (services.playType == ListenServices.PLAY_TYPE_DZD || services.playType == ListenServices.PLAY_TYPE_LRC)) {
                ((PlaybackController) services.player).playSubtitle(line);
                flag = true;
            }
        } catch (Exception e) {
            flag = false;
        }
        return flag;
    }

    @Override
    public final boolean cancelDownload() {
        // With no download task nothing is cancelled, yet true is still returned. The order is
        // cancel, then clearing the task, then clearing NOTIFY_ID_DOWNLOAD.
        if (services.downloadTask != null) {
            services.downloadTask.cancel();
            services.downloadTask = null;
            services.notificationManager.cancel(ListenServices.NOTIFY_ID_DOWNLOAD);
        }
        return true;
    }

    @Override
    public final boolean playLineOnce(int line) {
        boolean flag = false;
        try {
            if (services.player != null) {
                // As with playLineAtTempo, any non-null player yields true even when the subtitle
                // index is not applied.
                if (services.playType == ListenServices.PLAY_TYPE_DZD || services.playType == ListenServices.PLAY_TYPE_LRC)
                    ((PlaybackController) services.player).playSubtitleOnce(line);
                flag = true;
            }
        } catch (Exception e) {
            flag = false;
        }
        return flag;
    }

    @Override
    public final List getSubtitles() {
        // This returns currentAudio's own list, or null when no audio is loaded, so callers must
        // handle null rather than an empty list.
        List list = null;
        try {
            if (services.currentAudio != null)
                list = services.currentAudio.getList();
        } catch (Exception e) {
            list = null;
        }
        return list;
    }

    @Override
    public final boolean changeRunMode(int mode) {
        // The mode is forwarded without validation; with no try here, an exception from
        // changeRunMode propagates.
        services.changeRunMode(mode);
        return true;
    }

    @Override
    public final boolean hasChineseText() {
        // This falls back to false both when no audio is loaded and when the lookup throws.
        boolean flag = false;
        try {
            if (services.currentAudio != null)
                flag = services.currentAudio.isHaveCnText();
        } catch (Exception e) {
            flag = false;
        }
        return flag;
    }

    @Override
    public final String getTitle() {
        String str = null;
        try {
            // Only PLAY_TYPE_DZD takes the name from currentAudio; PLAY_TYPE_LRC and every other type use the
            // player's file name.
            if (services.playType == ListenServices.PLAY_TYPE_DZD) {
                if (services.currentAudio != null)
                    str = services.currentAudio.getName();
            } else if (services.player != null && services.player.getFile() != null)
                str = services.player.getFile().getName();
        } catch (Exception e) {
            str = null;
        }
        return str;
    }

    @Override
    public final String getFileName() {
        // For non-DZD types the result matches getTitle, the player file's name. Only DZD
        // separates currentAudio's getName from getFileName.
        String str = null;
        try {
            if (services.playType == ListenServices.PLAY_TYPE_DZD) {
                if (services.currentAudio != null)
                    str = services.currentAudio.getFileName();
            } else if (services.player != null && services.player.getFile() != null)
                str = services.player.getFile().getName();
        } catch (Exception e) {
            str = null;
        }
        return str;
    }

    @Override
    public final String getCurrentPath() {
        String str = null;
        try {
            // For PLAY_TYPE_DZD the path is built as parent + separator + file name; a null parent gives
            // the text "null" at the front through String.valueOf.
            if (services.playType == ListenServices.PLAY_TYPE_DZD) {
                if (services.currentAudio != null)
                    str = (new StringBuilder(String.valueOf(services.currentAudio.getFileParent()))).append(File.separator)
                            .append(services.currentAudio.getFileName()).toString();
            } else if (services.player != null && services.player.getFile() != null)
                str = services.player.getFile().getPath();
        } catch (Exception e) {
            str = null;
        }
        return str;
    }

    /**
     * Unlike getCurrentPath, always reads the player's file and ignores playType.
     */
    @Override
    public final String getFilePath() {
        // This returns null when there is no player or the player has no file.
        String str = null;
        try {
            if (services.player != null && services.player.getFile() != null)
                str = services.player.getFile().getPath();
        } catch (Exception e) {
            str = null;
        }
        return str;
    }

    @Override
    public final String getExtContent() {
        String str = null;
        try {
            if (services.currentAudio != null)
                str = services.currentAudio.getExtContent();
        } catch (Exception e) {
            str = null;
        }
        return str;
    }

    @Override
    public final boolean reloadPlayConfig() {
        // The current playType is passed back in, and the reload runs synchronously.
        services.reloadPlayConfig(services.playType);
        return true;
    }

    @Override
    public final int getTempoMode() {
        // 0 is returned for non-DZD/LRC types and on error, so it cannot be told apart from a real
        // player state of 0.
        int pos = 0;
        try {
            if (services.player != null)
                if (services.playType == ListenServices.PLAY_TYPE_DZD || services.playType == ListenServices.PLAY_TYPE_LRC)
                    pos = ((PlaybackController) services.player).getPlayerState();
        } catch (Exception e) {
            pos = 0;
        }
        return pos;
    }

    @Override
    public final boolean isPlaying() {
        // This applies to every player type, since no cast is made.
        boolean flag = false;
        try {
            if (services.player != null)
                flag = services.player.isPlaying();
        } catch (Exception e) {
            flag = false;
        }
        return flag;
    }

    @Override
    public final boolean isLineLoop() {
        boolean flag = false;
        try {
            if (services.player != null
                    && (services.playType == ListenServices.PLAY_TYPE_DZD || services.playType == ListenServices.PLAY_TYPE_LRC))
                flag = ((PlaybackController) services.player).isLoopPlay();
        } catch (Exception e) {
            flag = false;
        }
        return flag;
    }

    @Override
    public final int getDuration() {
        // This returns 0 when there is no player, the same as an empty audio.
        int pos = 0;
        try {
            if (services.player != null)
                pos = services.player.getDuration();
        } catch (Exception e) {
            pos = 0;
        }
        return pos;
    }

    @Override
    public final int getPlayPosition() {
        // This returns 0 with no player, which looks the same as being at the start.
        int len = 0;
        try {
            if (services.player != null)
                len = services.player.getPosition();
        } catch (Exception e) {
            len = 0;
        }
        return len;
    }

    @Override
    public final int getCurrentIndex() {
        // 0 is also a valid first step index, so "no player" and "at step 0" give the same answer.
        int saved = 0;
        try {
            if (services.player != null
                    && (services.playType == ListenServices.PLAY_TYPE_DZD || services.playType == ListenServices.PLAY_TYPE_LRC))
                saved = ((PlaybackController) services.player).getCurrentStepIndex();
        } catch (Exception e) {
            saved = 0;
        }
        return saved;
    }

    @Override
    public final int getLinePlayCount() {
        // This returns 0 for non-DZD/LRC types, with no player, or on error.
        int size = 0;
        try {
            if (services.player != null
                    && (services.playType == ListenServices.PLAY_TYPE_DZD || services.playType == ListenServices.PLAY_TYPE_LRC))
                size = ((PlaybackController) services.player).getPlayCount();
        } catch (Exception e) {
            size = 0;
        }
        return size;
    }

    /**
     * Pausing is done through stop(); the matching togglePlayPause() calls togglePlay().
     */
    @Override
    public final boolean pause() {
        boolean flag = false;
        try {
            if (services.player != null) {
                services.player.stop();
                flag = true;
            }
        } catch (Exception e) {
            flag = false;
        }
        return flag;
    }

    @Override
    public final boolean togglePlayPause() {
        // This works on any player type; the result only says the call was made, not whether
        // playback is now on.
        boolean flag = false;
        try {
            if (services.player != null) {
                services.player.togglePlay();
                flag = true;
            }
        } catch (Exception e) {
            flag = false;
        }
        return flag;
    }

    @Override
    public final int getRunMode() {
        // This and the getters below read fields directly, with no try and no fallback value.
        return services.playMode;
    }

    @Override
    public final long getCloseAppTime() {
        return services.closeAppTimeMillis;
    }

    @Override
    public final int getOpenType() {
        return services.openType;
    }

    /**
     * Same value as getLoadedPlayType but without the -1 mapping.
     */
    @Override
    public final int getPlayType() {
        return services.playType;
    }

    @Override
    public final String getModeSummary() {
        return services.modeSummary;
    }
}
