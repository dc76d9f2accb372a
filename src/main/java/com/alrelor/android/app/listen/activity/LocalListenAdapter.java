/*
 * Binds the activity's current course list to a list view, with a header row at position 0 and one
 * row per file after it. Each file row shows a trimmed title, greys out when its audio file is
 * missing or empty, marks the file that is playing, and shows favorite state from FavoriteDao. Row
 * listeners call back into the activity through the shared activity field.
 */
package com.alrelor.android.app.listen.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrelor.android.app.listen.bean.CoursewareFile;
import com.alrelor.android.app.listen.audio2.FavoriteDao;
import com.alrelor.android.app.listen.qqssxhy.R;
import com.alrelor.android.app.listen.audio3.StorageUtils;

import java.io.File;

final class LocalListenAdapter extends BaseAdapter {

	final LocalListenActivity activity;

	LocalListenAdapter(LocalListenActivity localListenActivity) {
		this.activity = localListenActivity;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getCount()
	 */
	@Override
	public final int getCount() {
		// One extra row for the header, so three files give a count of 4. A null or empty list
		// gives 0 rows, which also keeps getView from reading a missing first entry.
		if (activity.currentList != null && activity.currentList.size() > 0) {
			return (activity.currentList.size() + 1);
		} else
			return 0;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getItem(int)
	 */
	@Override
	public final Object getItem(int position) {
		// Returns the position itself, not the file; the file for a row is currentList at position
		// minus one.
		return position;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getItemId(int)
	 */
	@Override
	public final long getItemId(int position) {
		return position;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
	 */
	@Override
	public final View getView(final int position, View convertView, ViewGroup parent) {
		if (position == 0) {
			// The header title is the first file's title cut before its first hyphen, so
			// "Unit1-Part2" shows as "Unit1"; a hyphen at index 0, or none, leaves it whole.
			String name = ((CoursewareFile) activity.currentList.get(0)).getTitle();
			int index = name.indexOf("-");
			if (index > 0) {
				name = name.substring(0, index);
			}

			convertView = LayoutInflater.from(activity).inflate(R.layout.item_list_local_listen_file_type, null);
			((TextView) convertView.findViewById(R.id.textView1)).setText(name + " (" + activity.currentList.size()
					+ "个课件)");
			((Button) convertView.findViewById(R.id.button1)).setOnClickListener(new HeaderButtonClickListener(this));
		} else {
			// Positions are shifted by one for the header, so position 1 shows the list's first
			// file.
			final CoursewareFile currentItem = (CoursewareFile) activity.currentList.get(position - 1);
			convertView = LayoutInflater.from(activity).inflate(R.layout.item_list_local_listen_file, null);
			convertView.setTag("SHOW_ALL_DZD_FILE");

			// 更改课件标题名前的序号和符号
			TextView etitle = (TextView) convertView.findViewById(R.id.textView1);
			String ename = currentItem.getTitle();
			int index = ename.indexOf("-");
			// Keeps the text after the first hyphen, so "Unit1-Part2" shows as "Part2".
			if (index > 0) {
				index += 1;
				ename = ename.substring(index);
			}
			etitle.setText(ename);
			File file = new File(StorageUtils.getMp3FilePath(currentItem));
			// A zero-length file is treated the same as an absent one.
			if (!file.exists() || file.length() < 1l) {
				etitle.setTextColor(0xffd5d5d5);// 文件不存在的给个颜色区分一下
			}
			// The playing marker shows only when the activity's open type is 0 and this file's
			// path equals the activity's current path.
			final ImageView icon = (ImageView) convertView.findViewById(R.id.imageView1);
			// 判断文件是否正在播放，给出正在播放标志
			if (activity.openType == 0 && currentItem != null
					&& currentItem.getPath().equals(activity.currentPath)) {
				icon.setVisibility(View.VISIBLE);
			} else {
				icon.setVisibility(View.GONE);
			}
			// 检查是否会收藏
			final ImageView selectView = (ImageView) convertView.findViewById(R.id.imageView2);
			FavoriteDao helper = new FavoriteDao(activity);
			// Looked up on every bind; the result also becomes the state CheckClickListener passes
			// on when the icon is tapped.
			boolean findRecord = helper.existsByFileAndParent(currentItem.getName(), currentItem.getParent());
			if (findRecord) {
				selectView.setImageResource(R.drawable.icon_focused_selected);
			} else {
				selectView.setImageResource(R.drawable.icon_focused_unselected);
			}
			selectView.setOnClickListener(new CheckClickListener(this, findRecord, currentItem));
			convertView.setOnClickListener(new ItemClickListener(this, currentItem, selectView));

			convertView.setOnLongClickListener(new ItemLongClickListener(this, currentItem));
		}
		return convertView;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.ListAdapter#isEnabled(int)
	 */
	@Override
	public final boolean isEnabled(final int position) {
		// The header reports disabled so it does not act as a selectable item; its button keeps
		// its own listener.
		if (position == 0) {
			return false;
		}
		return true;
	}
}
