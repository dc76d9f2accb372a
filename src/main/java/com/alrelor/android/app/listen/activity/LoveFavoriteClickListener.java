/*
 * Removes a favorite by id through FavoriteDao when its row's icon is tapped, then posts 4097 so
 * LoveHandler reloads the list.
 */
package com.alrelor.android.app.listen.activity;

import android.view.View;

import com.alrelor.android.app.listen.audio2.FavoriteDao;
import com.alrelor.android.app.listen.bean.TaskInfo;

/** 收藏监听器
 */
final class LoveFavoriteClickListener implements View.OnClickListener {
	final LoveAdapter adapter;
	private final TaskInfo song;
	LoveFavoriteClickListener(LoveAdapter adapter, TaskInfo favo) {
		super();
		this.adapter = adapter;
		song = favo;
	}

	@Override
	public final void onClick(View v) {
		new FavoriteDao(adapter.activity).deleteById(song.getId());
		adapter.activity.refreshHandler.sendEmptyMessage(4097);
	}

}
