/*
 * Handles a tap on a song row: it rebuilds the file path from the FileItem at that position, plays
 * it, then measures the tapped row and the play bar on screen and passes those coordinates to
 * animateBackButton.
 */
package com.alrelor.android.app.listen.activity;

import android.view.View;
import android.widget.AdapterView;

import com.alrelor.android.app.listen.audio3.Logger;
import com.alrelor.android.app.listen.bean.FileItem;
import com.alrelor.android.app.listen.qqssxhy.R;

import java.io.File;

final class LocalSoundItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final LocalSoundActivity activity;

    LocalSoundItemClickListener(LocalSoundActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View v, int position, long id) {
        FileItem item = (FileItem) activity.songs.get(position);
        if (item != null) {
            // The path is parent, separator, then name; String.valueOf turns a null parent into
            // the text "null" instead of throwing.
            File f = new File((new StringBuilder(String.valueOf(item.getParentPath()))).append(File.separator).append(item.getName()).toString());
            activity.playFile(f);
            int pos1[] = new int[2];
            v.getLocationOnScreen(pos1);
            Logger.debug((new StringBuilder("x1:")).append(pos1[0]).append(" y1:").append(pos1[1]).toString());
            int pos[] = new int[2];
            activity.playBar.getLocationOnScreen(pos);
            Logger.debug((new StringBuilder("x2:")).append(pos[0]).append(" y2:").append(pos[1]).toString());
            View parent = activity.findViewById(R.id.activityRootView);
            // Passes half the screen width and the play bar's x, then the row's y and the play
            // bar's y; with screenWidth 1080 the first value is 540.
            activity.animateBackButton(parent, activity.screenWidth / 2, pos[0], pos1[1], pos[1]);
        }
    }
}
