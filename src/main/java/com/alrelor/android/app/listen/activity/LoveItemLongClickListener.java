/*
 * Asks for confirmation before removing a favorite on a long press. The dialog's yes button
 * carries the pressed position to LoveRemoveConfirmListener, and the no button does nothing.
 */
package com.alrelor.android.app.listen.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.alrelor.android.app.listen.qqssxhy.R;

/** 长按点击事件监听器
 */
final class LoveItemLongClickListener implements AdapterView.OnItemLongClickListener{
	final LoveActivity activity;
	LoveItemLongClickListener(LoveActivity loveactivity) {
		super();
		activity = loveactivity;
	}

	/**
	 * The position is captured now and read again only when the user confirms.
	 */
	@Override
	public final boolean onItemLongClick(AdapterView adapterview, View view, int position,
			long id) {
		// 长按删除最爱
		new AlertDialog.Builder(activity).setTitle("移除歌曲").setIcon(R.drawable.resend_normal).setMessage("您确定将该文件从列表中移除吗?")
			.setPositiveButton("是的", new LoveRemoveConfirmListener(this, position)).setNegativeButton("不,别动", new LoveRemoveCancelListener(this)).show();
		// The long press is consumed, so no item click follows it.
		return true;
	}
}
