package com.alrelor.android.app.listen.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.alrelor.android.app.listen.qqssxhy.R;

/**
 * 逐句播放菜单适配器: previous sentence, play/pause, next sentence.
 */
final class BottomMenuAdapter2 extends BaseAdapter {
    final StepListenActivity activity;

    BottomMenuAdapter2(StepListenActivity activity1) {
        activity = activity1;
    }

    @Override
    public final int getCount() {
        // There is one cell per icon in PLAY_ICON_RES, so adding an icon adds a menu cell.
        return StepListenActivity.PLAY_ICON_RES.length;
    }

    @Override
    public final Object getItem(int position) {
        // Item and id are both the position itself, because there is no backing data.
        return position;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // A fresh view is inflated on every call, and convertView is not reused.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_grid_step_bottom_menu, null);
        view.setId(position);
        ImageView imageView = (ImageView) view.findViewById(R.id.imageView1);
        imageView.setImageResource(StepListenActivity.PLAY_ICON_RES[position]);
        // 第二个按钮按状态显示为暂停
        if (position == 1 && activity.isPlaying) {
            imageView.setImageResource(R.drawable.appwidget_icon_pause_normal);
        }
        return view;
    }
}
