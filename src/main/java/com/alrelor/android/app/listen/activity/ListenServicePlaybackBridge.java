package com.alrelor.android.app.listen.activity;

import com.alrelor.android.app.listen.audio.PlaybackController;

import java.io.File;
import java.util.List;

/**
 * ListenServices 的服务接口实现
 *
 * 所有回调方法直接操作 ListenServices 的字段和方法。
 * 播放类型 20481、20482 时播放器为 PlaybackController。
 */
final class ListenServicePlaybackBridge extends ListenServiceStub {

    /** 拥有此 Stub 的服务实例引用 */
    final ListenServices services;

    ListenServicePlaybackBridge(ListenServices listenServices) {
        services = listenServices;
    }

    /**
     * Delegates release to a ListenServices accessor and always reports success, whatever that
     * call did.
     */
    @Override
    public final boolean isLooping() {
        services.openSubtitleActivity();
        return true;
    }

    @Override
    public final boolean isShuffled() {
        // Only queues message 4099 on the service handler; the handler runs the skip later, so
        // true means "queued", not "done".
        services.playbackHandler.sendEmptyMessage(4099);
        return true;
    }

    @Override
    public final boolean isMuted() {
        services.playbackHandler.sendEmptyMessage(4100);
        return true;
    }

    @Override
    public final boolean isRepeating() {
        services.playbackHandler.sendEmptyMessage(4102);
        return true;
    }

    @Override
    public final boolean isFinished() {
        services.playbackHandler.sendEmptyMessage(4103);
        return true;
    }

    @Override
    public final boolean isSeeking() {
        // The 4104 message is queued like isFinished's 4103, and reported so.
        services.playbackHandler.sendEmptyMessage(4104);
        return true;
    }

    @Override
    public final boolean isBuffering() {
        services.stopAllPlayback();
        return true;
    }

    /**
     * For types 20481/20482 both currentAudio and player must be set; for any other type a
     * non-null player is enough.
     */
    @Override
    public final boolean isPlaying() {
        boolean flag = false;
        try {
            if (services.playType == 20481 || services.playType == 20482) {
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
    public final boolean playAt(int position) {
        boolean flag = false;
        try {
            // The cast to PlaybackController is only made for types 20481/20482; other player
            // types get false.
            if (services.player != null
                    && (services.playType == 20481 || services.playType == 20482)) {
                ((PlaybackController) services.player).setTempo(position);
                flag = true;
            }
        } catch (Exception e) {
            flag = false;
        }
        return flag;
    }

    @Override
    public final boolean setRange(int position, int endPosition) {
        boolean flag = false;
        try {
            if (services.player != null) {
                // Any non-null player returns true, but playLine runs only for types 20481/20482.
                if (services.playType == 20481 || services.playType == 20482)
                    ((PlaybackController) services.player).playLine(position, endPosition);
                flag = true;
            }
        } catch (Exception e) {
            flag = false;
        }
        return flag;
    }

    @Override
    public final boolean setAutoPlay(boolean isLoop) {
        boolean flag = false;
        // Looping is set only when currentAudio reports a positive duration; a zero-length audio
        // leaves the player untouched and returns false.
        if (services.player != null
                && (services.playType == 20481 || services.playType == 20482)
                && services.currentAudio != null && services.currentAudio.getDuration() > 0) {
            ((PlaybackController) services.player).setLoop(isLoop);
            flag = true;
        }
        return flag;
    }

    @Override
    public final int getTotalCount() {
        // Values of 20480 or below are reported as -1.
        if (services.playType > 20480)
            return services.playType;
        return -1;
    }

    @Override
    public final boolean removeAt(int param) {
        boolean flag = false;
        try {
            if (services.player != null) {
                services.player.seekTo(param);
                flag = true;
            }
        } catch (Exception e) {
            flag = false;
        }
        return flag;
    }

    /**
     * Returns -1 unless a download is running. Example: 512 of 2048 bytes gives 25. A total size
     * of 0 gives a float Infinity or NaN, which the int cast turns into Integer.MAX_VALUE or 0.
     */
    @Override
    public final int getDownloadPosition() {
        int progress = -1;
        if (services.downloadTask != null && services.downloadTask.isRunning())
            progress = (int) ((float) services.downloadTask.getDownloadedLength() / (float) services.downloadTask.getTotalLength() * 100F);
        return progress;
    }

    @Override
    public final boolean deleteAt(int param) {
        boolean flag = false;
        try {
            if (services.player != null
                    && (services.playType == 20481 || services.playType == 20482)) {
                ((PlaybackController) services.player).playSubtitle(param);
                flag = true;
            }
        } catch (Exception e) {
            flag = false;
        }
        return flag;
    }

    @Override
    public final boolean prepare() {
        // With no download task nothing is cancelled, yet true is still returned. The order is
        // cancel, then clearing the task, then clearing notification 12290.
        if (services.downloadTask != null) {
            services.downloadTask.cancel();
            services.downloadTask = null;
            services.notificationManager.cancel(12290);
        }
        return true;
    }

    @Override
    public final boolean moveTo(int param) {
        boolean flag = false;
        try {
            if (services.player != null) {
                // As with setRange, any non-null player yields true even when the subtitle
                // index is not applied.
                if (services.playType == 20481 || services.playType == 20482)
                    ((PlaybackController) services.player).playSubtitleOnce(param);
                flag = true;
            }
        } catch (Exception e) {
            flag = false;
        }
        return flag;
    }

    @Override
    public final List getPlaylist() {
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
    public final boolean selectAt(int index) {
        services.changeRunMode(index);
        return true;
    }

    @Override
    public final boolean stop() {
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
            // Only type 20481 takes the name from currentAudio; 20482 and every other type use the
            // player's file name.
            if (services.playType == 20481) {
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
    public final String getArtist() {
        String str = null;
        try {
            if (services.playType == 20481) {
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
    public final String getAlbum() {
        String str = null;
        try {
            // For 20481 the path is built as parent + separator + file name; a null parent gives
            // the text "null" at the front through String.valueOf.
            if (services.playType == 20481) {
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
     * Unlike getAlbum, always reads the player's file and ignores playType.
     */
    @Override
    public final String getFilePath() {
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
    public final String getCoverUrl() {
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
    public final boolean isCompleted() {
        services.reloadPlayConfig(services.playType);
        return true;
    }

    /**
     * Returns 0 both when no state is available and when the state really is 0.
     */
    @Override
    public final int getTempoMode() {
        int pos = 0;
        try {
            if (services.player != null)
                if (services.playType == 20481 || services.playType == 20482)
                    pos = ((PlaybackController) services.player).getPlayerState();
        } catch (Exception e) {
            pos = 0;
        }
        return pos;
    }

    @Override
    public final boolean isStopAtEnd() {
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
    public final boolean isEmpty() {
        boolean flag = false;
        try {
            // Reports the controller's loop flag, so it is false for any player that is not a
            // PlaybackController type.
            if (services.player != null
                    && (services.playType == 20481 || services.playType == 20482))
                flag = ((PlaybackController) services.player).isLoopPlay();
        } catch (Exception e) {
            flag = false;
        }
        return flag;
    }

    @Override
    public final int getRepeatCount() {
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
        int saved = 0;
        try {
            if (services.player != null
                    && (services.playType == 20481 || services.playType == 20482))
                saved = ((PlaybackController) services.player).getCurrentStepIndex();
        } catch (Exception e) {
            saved = 0;
        }
        return saved;
    }

    @Override
    public final int getDuration() {
        int size = 0;
        try {
            if (services.player != null
                    && (services.playType == 20481 || services.playType == 20482))
                size = ((PlaybackController) services.player).getPlayCount();
        } catch (Exception e) {
            size = 0;
        }
        return size;
    }

    /**
     * Pausing is done through stop(); the matching isSeekable() calls togglePlay().
     */
    @Override
    public final boolean restart() {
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
    public final boolean isSeekable() {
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
    public final int getSpeed() {
        return services.playMode;
    }

    @Override
    public final long getFileSize() {
        return services.closeAppTimeMillis;
    }

    @Override
    public final int getPlayMode() {
        return services.openType;
    }

    /**
     * Same value as getTotalCount but without the -1 mapping.
     */
    @Override
    public final int getVolume() {
        return services.playType;
    }

    @Override
    public final String getSubtitle() {
        return services.modeSummary;
    }
}
