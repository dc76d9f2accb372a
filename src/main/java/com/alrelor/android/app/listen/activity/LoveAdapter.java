/*
 * Binds activity.favorites, a list of TaskInfo, to rows of the favorites list. Each row shows a
 * 1-based index, the title, the url, a playing icon and a remove icon. A row's file path is built
 * from getMd5 and getPath. When that file is missing the row is struck through in grey and
 * isEnabled reports it disabled, though its remove icon still works.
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

import com.alrelor.android.app.listen.bean.TaskInfo;
import com.alrelor.android.app.listen.qqssxhy.R;

import java.io.File;

final class LoveAdapter extends BaseAdapter {
	final LoveActivity activity;
	LoveAdapter(LoveActivity loveactivity) {
		super();
		activity = loveactivity;
	}

	@Override
	public final int getCount() {
		// A null favorites list gives zero rows.
		return (activity.favorites != null) ? activity.favorites.size() : 0;
	}

	@Override
	public final Object getItem(int position) {
		// Returns the position itself rather than the TaskInfo.
		return position;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		TaskInfo fava = (TaskInfo) activity.favorites.get(position);
		// Every call inflates a new row, so spans and colours from earlier rows never carry over.
		convertView = LayoutInflater.from(activity).inflate(R.layout.item_list_love, null);
		TextView index = (TextView)convertView.findViewById(R.id.textView1);
		index.setText(Integer.toString(position + 1));
		TextView title = (TextView)convertView.findViewById(R.id.textView2);
		title.setText(fava.getTitle());
		TextView url = (TextView)convertView.findViewById(R.id.textView3);
		url.setText(fava.getUrl());
		// Built as getMd5 then separator then getPath, e.g. "/sdcard/m" and "x.mp3" give
		// "/sdcard/m/x.mp3". It is compared with currentPath.
		File realFile = new File(fava.getMd5() + File.separator + fava.getPath());
		ImageView imgView = (ImageView)convertView.findViewById(R.id.imageView1);
		// Here the playing icon needs openType 2, unlike 1 in LocalSoundAdapter, plus an exact
		// path match.
		if((activity.openType == 2) && realFile.getPath().equals(activity.currentPath)) {
			 imgView.setVisibility(View.VISIBLE);
		}else {
			 imgView.setVisibility(View.GONE);
		}
		ImageView favorite =  (ImageView) convertView.findViewById(R.id.imageView2);
		// The remove listener is attached to every row before the existence check, so even a
		// missing file can be removed from favorites.
		favorite.setOnClickListener(new LoveFavoriteClickListener(this, fava));
		if(!realFile.exists()) {
			SpannableString spString = new SpannableString(index.getText());
			spString.setSpan(new StrikethroughSpan(), 0, index.getText().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			index.setText(spString);
			index.setTextColor(Color.parseColor("#aaaaaa"));
			
			SpannableString spString2 = new SpannableString(title.getText());
			spString2.setSpan(new StrikethroughSpan(), 0, title.getText().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			title.setText(spString2);
			title.setTextColor(Color.parseColor("#aaaaaa"));
			
			SpannableString spString3 = new SpannableString(url.getText());
			spString3.setSpan(new StrikethroughSpan(), 0, url.getText().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			url.setText(spString3);
			url.setTextColor(Color.parseColor("#aaaaaa"));
		}
		return convertView;
	}

	@Override
	public boolean isEnabled(int position) {
		TaskInfo fava = (TaskInfo) activity.favorites.get(position);
		// Uses the same path rule as getView and is checked on each call, so a file removed later
		// disables its row.
		File realFile = new File(fava.getMd5() + File.separator + fava.getPath());
		if(!realFile.exists()) {
			return false;
		}
		return true;
	}
}
