/*
 * Handles a tap on a row's favorite icon in the local sound list, holding the row's song and its
 * favorite state as read when the row was drawn.
 */
package com.alrelor.android.app.listen.activity;

import android.view.View;
import android.widget.BaseAdapter;

import com.alrelor.android.app.listen.bean.FileItem;

/**收藏监听器
 */
final class LocalSoundItemClickListener2 implements View.OnClickListener {
	final LocalSoundAdapter adapter;
	private final boolean favorite;
	private final FileItem song;
	LocalSoundItemClickListener2(LocalSoundAdapter adapter, boolean favorite,
			FileItem fileitem) {
		super();
		this.adapter = adapter;
		this.favorite = favorite;
		song = fileitem;
	}

	@Override
	public final void onClick(View v) {
		// Passes the stored state with the song's text, name and parent path to updateFileRecord,
		// then redraws the list and the play bar so both reflect the change.
		adapter.activity.updateFileRecord(favorite, song.getText(), song.getName(),
				song.getParentPath());
		 ((BaseAdapter)adapter.activity.songListView.getAdapter()).notifyDataSetChanged();
		adapter.activity.refreshHandler.sendEmptyMessage(4101);
	}

}
