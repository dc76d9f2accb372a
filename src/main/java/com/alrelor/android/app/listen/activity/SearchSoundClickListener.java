/*
 * Click handler that plays a word lookup's sound bytes through the shared SoundPlayer instance.
 */
package com.alrelor.android.app.listen.activity;

import android.view.View;

import com.alrelor.android.app.listen.audio.SoundPlayer;

final class SearchSoundClickListener implements View.OnClickListener {
    final StepSearchListener parent;
    private final byte[] bytes;

    SearchSoundClickListener(StepSearchListener parent, byte[] bytes) {
        this.parent = parent;
        this.bytes = bytes;
    }

    @Override
    public final void onClick(View view) {
        // StepSearchListener attaches this listener only when the byte array is non-null and
        // non-empty.
        SoundPlayer.getInstance().playBytes(bytes);
    }
}
