/*
 * Binds activity.songs, a list of FileItem, to rows of the local sound list. Each row shows a
 * 1-based index, the item text and extension, a playing icon and a favorite icon whose image comes
 * from a FavoriteDao lookup by name and parent path. Rows whose file is missing are struck through
 * in grey, get no favorite click handler, and are reported disabled by isEnabled, so they can't be
 * tapped.
 */
package com.alrelor.android.app.listen.activity;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrelor.android.app.listen.audio2.FavoriteDao;
import com.alrelor.android.app.listen.bean.FileItem;
import com.alrelor.android.app.listen.qqssxhy.R;

import java.io.File;

final class LocalSoundAdapter extends BaseAdapter{
	final LocalSoundActivity activity;
	LocalSoundAdapter(LocalSoundActivity localsoundactivity) {
		super();
		activity = localsoundactivity;
	}

	@Override
	public final int getCount() {
		// A null song list counts as empty, so the list shows no rows rather than failing.
		return (activity.songs != null) ? activity.songs.size() : 0;	
	}

	@Override
	public final Object getItem(int position) {
		// Returns the boxed position itself, not the FileItem, the same value getItemId gives.
		return position;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(final int position, View convertView,ViewGroup parent) {
		final FileItem song = (FileItem) activity.songs.get(position);
		// The full path is parent path, separator, then name; e.g. parent /sdcard/a and name b.mp3
		// give /sdcard/a/b.mp3, which drives both the playing-icon check and the existence check.
		File realFile = new File(song.getParentPath() + File.separator + song.getName());
		// A fresh row is inflated on every call and convertView is not reused, so no
		// strike-through or grey colour from an earlier row carries over.
		convertView = LayoutInflater.from(activity).inflate(R.layout.item_list_local_sound, null);
		TextView textView = (TextView)convertView.findViewById(R.id.textView1);
		// The index is shown 1-based: position 0 displays 1.
		textView.setText(Integer.toString(position + 1));
		TextView textView2 = (TextView)convertView.findViewById(R.id.textView2);
		textView2.setText(song.getText());
		TextView textView3 = (TextView)convertView.findViewById(R.id.textView3);
		textView3.setText(song.getExtension());
		ImageView imgView = (ImageView)convertView.findViewById(R.id.imageView1);
		// The playing icon shows only when openType is 1 and this row's path matches currentPath
		// exactly.
		if(activity.openType == 1 && realFile.getPath().equals(activity.currentPath)) { // 如果是播放中,显示“正在播放”图标
			 imgView.setVisibility(View.VISIBLE);
		}else {
			 imgView.setVisibility(View.GONE);
		}
		ImageView favorite = (ImageView) convertView.findViewById(R.id.imageView2);
		// The favorite state read here is also handed to the click listener, which passes it on to
		// updateFileRecord.
		boolean exists = new FavoriteDao(activity).existsByFileAndParent(song.getName(), song.getParentPath());
		if(exists) {
			favorite.setImageResource(R.drawable.icon_focused_selected);
		}else {
			favorite.setImageResource(R.drawable.icon_focused_unselected);
		}
		// Only rows whose file exists get a favorite click listener; for a missing file the icon
		// still shows its state but a tap does nothing.
		if(realFile.exists()) {
			favorite.setOnClickListener(new LocalSoundItemClickListener2(this, exists, song));
		}else{
			// Each of the three text views is wrapped in a SpannableString with a strikethrough
			// over its full length and turned grey; the same steps repeat for textView2 and
			// textView3.
			SpannableString spString = new SpannableString(textView.getText());
			spString.setSpan(new StrikethroughSpan(), 0, textView.getText().length(),
					Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			textView.setText(spString);
			textView.setTextColor(Color.parseColor("#aaaaaa"));
			SpannableString spString2 = new SpannableString(textView2.getText());
			spString2.setSpan(new StrikethroughSpan(), 0,
					textView2.getText().length(),
					Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			textView2.setText(spString2);
			textView2.setTextColor(Color.parseColor("#aaaaaa"));

			SpannableString spString3 = new SpannableString(textView3.getText());
			spString3.setSpan(new StrikethroughSpan(), 0,
					textView3.getText().length(),
					Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			textView3.setText(spString3);
			textView3.setTextColor(Color.parseColor("#aaaaaa"));
		}
		return convertView;
	}
	
	@Override
	public boolean isEnabled(int position) {
		// Existence is re-checked on every call, so a file deleted after its row was drawn makes
		// the row disabled on the next query.
		FileItem song = (FileItem) activity.songs.get(position);
		File file = new File(song.getParentPath() + File.separator + song.getName());
		if(!file.exists()) {
			return false;
		}
		return true;
	}
	
}
