/*
 * Removes the favorite at the stored position once the user confirms, then reloads the list and
 * redraws the play bar.
 */
package com.alrelor.android.app.listen.activity;

import android.content.DialogInterface;
import android.widget.Toast;

import com.alrelor.android.app.listen.audio2.FavoriteDao;
import com.alrelor.android.app.listen.bean.TaskInfo;

final class LoveRemoveConfirmListener implements DialogInterface.OnClickListener{
	final LoveItemLongClickListener listener;
	private final int position;
	LoveRemoveConfirmListener(LoveItemLongClickListener longClickListener, int position) {
		super();
		listener = longClickListener;
		this.position = position;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The position from the long press is looked up in favorites now, so it only matches the
		// pressed row if the list has not changed in between.
		TaskInfo song = (TaskInfo) listener.activity.favorites.get(this.position);
		FavoriteDao dao = new FavoriteDao(listener.activity);
		// A null entry shows a failure toast, and nothing is deleted.
		if(song != null) {
			dao.deleteById(song.getId());
			listener.activity.reloadFavorites();
			listener.activity.refreshHandler.sendEmptyMessage(4100); // 刷新控制条
		}else{
			Toast.makeText(listener.activity, "移除失败!", Toast.LENGTH_SHORT).show();
		}
	}
}
