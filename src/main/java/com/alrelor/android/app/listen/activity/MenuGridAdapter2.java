/*
 * Adapter for the skip grid on SoundActivity: each cell takes its icon and label from the
 * activity's static arrays at its position, and cell 1 changes to a pause icon and label while the
 * activity's isPlaying flag is set.
 */
package com.alrelor.android.app.listen.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrelor.android.app.listen.qqssxhy.R;

/**
 * 快退快进面板相关适配器
 */
final class MenuGridAdapter2 extends BaseAdapter {
    final SoundActivity activity;

    MenuGridAdapter2(SoundActivity activity1) {
        activity = activity1;
    }

    @Override
    public final int getCount() {
        // The cell count comes from skipTimeLabels, while getView also reads playControlIcons at
        // the same positions.
        return SoundActivity.skipTimeLabels.length;
    }

    @Override
    public final Object getItem(int position) {
        // Items carry no data of their own; the position serves as both item and id.
        return position;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // convertView is never reused, so each call inflates a new cell that starts from the
        // default icon and label before the position 1 check.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_grid_sound_menu, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.imageView1);
        imageView.setImageResource(SoundActivity.playControlIcons[position]);
        TextView textView = (TextView) view.findViewById(R.id.textView1);
        textView.setText(SoundActivity.skipTimeLabels[position]);

        // 第二个按钮按状态显示为暂停
        if (position == 1) {
            // The middle cell shows pause only while isPlaying is true; otherwise it keeps its
            // default icon and label.
            if (activity.isPlaying) {
                imageView.setImageResource(R.drawable.appwidget_icon_pause_normal);
                textView.setText("暂停");
            }
        }
        return view;
    }
}
