/*
 * Click handler that plays part of a fixed file through the shared SoundPlayer instance, reading
 * start and length from the activity's subtitles at each click.
 */
package com.alrelor.android.app.listen.activity;

import android.view.View;

import java.io.File;

import com.alrelor.android.app.listen.audio.SoundPlayer;

/**
 * 回放代听
 */
 final class PlayFileClickListener
    implements android.view.View.OnClickListener {

    /**
     * Plays only the current subtitle's audio range of the file, with no listener.
     */
    @Override
    public final void onClick(View view)
    {
        SoundPlayer.getInstance().playFileRange(file, activity.subtitles.getAudioStart(), activity.subtitles.getAudioLength(), null);
    }

    /**
     * Set once at construction; the range played follows the current subtitle, but the file never
     * changes.
     */
    private final File file;
final RecordingActivity activity;

    PlayFileClickListener(RecordingActivity activity, File file)
    {
        super();
        this.activity = activity;
        this.file = file;
    }
}
