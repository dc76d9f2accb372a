/*
 * Removes the song once the user confirms: it looks up the entry at the saved position, deletes
 * its record through DzdDao and reloads the list, or shows a short failure toast when the entry is
 * null.
 */
package com.alrelor.android.app.listen.activity;

import android.content.DialogInterface;
import android.widget.Toast;

import com.alrelor.android.app.listen.audio2.DzdDao;
import com.alrelor.android.app.listen.bean.FileItem;

final class RemoveSongConfirmListener implements android.content.DialogInterface.OnClickListener {
    final LocalSoundItemLongClickListener owner;
    private final int position;

    RemoveSongConfirmListener(LocalSoundItemLongClickListener owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        FileItem item = (FileItem) owner.activity.songs.get(position);
        DzdDao dzddao = new DzdDao(owner.activity);
        if (item != null) {
            // The value passed to deleteById comes from the item's getSize; reloadSongs runs only
            // after the delete returns.
            dzddao.deleteById(item.getSize());
            owner.activity.reloadSongs();
        } else {
            Toast.makeText(owner.activity, "\u79FB\u9664\u5931\u8D25!", Toast.LENGTH_SHORT).show();
        }
    }
}
