/*
 * Turns a long press on a song row into a removal prompt: an AlertDialog whose confirm button gets
 * a RemoveSongConfirmListener holding the pressed position, and whose cancel button gets
 * RemoveSongCancelListener.
 */
package com.alrelor.android.app.listen.activity;

import android.view.View;
import android.widget.AdapterView;

import com.alrelor.android.app.listen.qqssxhy.R;

final class LocalSoundItemLongClickListener implements android.widget.AdapterView.OnItemLongClickListener {
    final LocalSoundActivity activity;

    LocalSoundItemLongClickListener(LocalSoundActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onItemLongClick(AdapterView adapterView, View v, int position, long id) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(activity);
        // The position is captured now but used only when the user confirms, so it indexes
        // whatever songs holds at that later moment.
        builder.setTitle("\u79FB\u9664\u6B4C\u66F2").setIcon(R.drawable.resend_normal).setMessage("\u60A8\u786E\u5B9A\u5C06\u8BE5\u6587\u4EF6\u4ECE\u5217\u8868\u4E2D\u79FB\u9664\u5417?").setPositiveButton("\u662F\u7684", new RemoveSongConfirmListener(this, position)).setNegativeButton("\u4E0D,\u522B\u52A8", new RemoveSongCancelListener(this)).show();
        // The long press is consumed, so no item click (which would play the song) follows it.
        return true;
    }
}
