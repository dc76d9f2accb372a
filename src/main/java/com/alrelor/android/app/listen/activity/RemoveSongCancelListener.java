/*
 * Handles the dialog's negative button by doing nothing; the AlertDialog closes itself after the
 * button click, so the song list stays as it was.
 */
package com.alrelor.android.app.listen.activity;

import android.content.DialogInterface;

final class RemoveSongCancelListener implements DialogInterface.OnClickListener {
    final LocalSoundItemLongClickListener owner;

    RemoveSongCancelListener(LocalSoundItemLongClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
