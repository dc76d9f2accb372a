/*
 * Applies the activity's UI updates on the handler's thread, dispatching on the message code.
 * Codes cover refreshing both lists, showing the file list from the top, syncing the play bar with
 * the bound listen service, setting text in the help popup, closing the download popup with a
 * result toast, and showing a random quote pair. Unknown codes are ignored.
 */
package com.alrelor.android.app.listen.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.widget.BaseAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.alrelor.android.app.listen.audio2.FavoriteDao;
import com.alrelor.android.app.listen.qqssxhy.R;
import com.alrelor.android.app.listen.audio3.ListenConstants;
import com.alrelor.android.app.listen.audio3.Logger;

import java.util.List;
import java.util.Random;

final class LocalListenHandler extends Handler {
	final LocalListenActivity activity;

	public LocalListenHandler(LocalListenActivity act) {
		activity = act;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		default:
			break;

		case LocalListenActivity.MSG_REFRESH_LISTS:
			// A scan's new course list comes with the message; other senders only refresh.
			if (msg.obj != null) activity.items = (List) msg.obj;
			// The loading view is hidden before the lists are refreshed.
			activity.hideLoading();
			// 刷新页面
			((BaseAdapter) activity.localListView.getAdapter()).notifyDataSetChanged();
			((BaseAdapter) activity.secondListView.getAdapter()).notifyDataSetChanged();
			break;

		case LocalListenActivity.MSG_SHOW_FILES:
			((BaseAdapter) activity.secondListView.getAdapter()).notifyDataSetChanged();
			// Scrolls back to the first row after the refresh.
			activity.secondListView.setSelection(0);
			break;

		case LocalListenActivity.MSG_REFRESH_PLAY_BAR:
			// Without a bound service the play bar is left as it is and only a debug line is
			// logged.
			if (activity.listenService != null) {
				try {
					activity.playBar.setTitle(activity.listenService.getTitle());
					activity.playBar.setPlaying(activity.listenService.isPlaying());
					// 检查是否已收藏该课件
					FavoriteDao helper = new FavoriteDao(activity);
					// The favorite state is looked up by the service's current path.
					boolean findRecord = helper.existsPath(activity.listenService.getCurrentPath());
					activity.playBar.setFavorite(findRecord);
				} catch (RemoteException e) {
					// A remote failure partway leaves the play bar fields set before it already
					// updated.
					e.printStackTrace();
				}
			} else {
				Logger.debug("aidlListenService is null");
			}
			break;

		case 40961:
			// Each step is skipped if the bundle, the string or the popup is missing, so such a
			// message changes nothing.
			Bundle numberBundle = msg.getData();
			if (numberBundle != null) {
				if (numberBundle.getString("down_number") != null) {
					PopupWindow window = activity.getHelpPopup();
					if (window != null) {
						TextView tv = (TextView) window.getContentView().findViewById(R.id.textView11);
						tv.setText(numberBundle.getString("down_number"));
					}
				}
			}
			break;

		case 40962:
			Bundle seekBundle = msg.getData();
			if (seekBundle != null) {
				if (seekBundle.getString("down_seek") != null) {
					PopupWindow window = activity.getHelpPopup();
					if (window != null) {
						TextView tv = (TextView) window.getContentView().findViewById(R.id.textView12);
						tv.setText(seekBundle.getString("down_seek"));
					}
				}
			}
			break;

		case 40963:
			// Both download outcomes close the download popup and redraw the file list before
			// showing their toast.
			activity.dismissPopup(LocalListenActivity.POPUP_DOWNLOAD);
			((BaseAdapter) activity.secondListView.getAdapter()).notifyDataSetChanged();
			Toast.makeText(activity, "网络错误,文件下载失败!", Toast.LENGTH_SHORT).show();
			break;

		case 40964:
			activity.dismissPopup(LocalListenActivity.POPUP_DOWNLOAD);
			((BaseAdapter) activity.secondListView.getAdapter()).notifyDataSetChanged();
			Toast.makeText(activity, "音频文件已全部下载完毕!", Toast.LENGTH_SHORT).show();
			break;

		case 40965:
			PopupWindow window = activity.getHelpPopup();
			if (window != null) {
				TextView text_q = (TextView) window.getContentView().findViewById(R.id.textView13);
				TextView text_w = (TextView) window.getContentView().findViewById(R.id.textView14);
				// Picks one entry at random; nextInt needs QUOTES to be non-empty, and each entry
				// must hold at least two strings for the two text views.
				String[] str = ListenConstants.QUOTES[new Random().nextInt(ListenConstants.QUOTES.length)];
				text_q.setText(str[0]);
				text_w.setText(str[1]);
			}
			break;
		}
	}
}
