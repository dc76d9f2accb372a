/*
 * Adapter for the bottom grid of SoundActivity. The cell count and default icons come from
 * playModeIcons, and cell 0 swaps its icon to match the activity's whilePlayType loop mode.
 */
package com.alrelor.android.app.listen.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.alrelor.android.app.listen.qqssxhy.R;

/**
 * 逐句底部菜单相关适配器
 */
final class StepMenuGridAdapter extends BaseAdapter {
    final SoundActivity activity;

    StepMenuGridAdapter(SoundActivity activity1) {
        activity = activity1;
    }

    @Override
    public final int getCount() {
        return SoundActivity.playModeIcons.length;
    }

    @Override
    public final Object getItem(int position) {
        return position;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so each call inflates a fresh cell before the cell 0 override.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_grid_step_bottom_menu, null);
        // 保存当前位置
        view.setId(position);
        ImageView imageView = (ImageView) view.findViewById(R.id.imageView1);
        imageView.setImageResource(SoundActivity.playModeIcons[position]);

        if (position == 0) {
            // Mode 0 maps to no-repeat, 1 to normal, 2 and 3 to repeat-all, and 4 to shuffle. Any
            // other value keeps playModeIcons[0].
            if (activity.whilePlayType == 0) {
                imageView.setImageResource(R.drawable.appwidget_icon_playmode_no);
            } else if (activity.whilePlayType == 1) {
                imageView.setImageResource(R.drawable.appwidget_icon_playmode_normal);
            } else if (activity.whilePlayType == 2 || activity.whilePlayType == 3) {
                imageView.setImageResource(R.drawable.appwidget_icon_playmode_repeat_all);
            } else if (activity.whilePlayType == 4) {
                imageView.setImageResource(R.drawable.appwidget_icon_playmode_shuffle);
            }
        }

        return view;
    }
}
