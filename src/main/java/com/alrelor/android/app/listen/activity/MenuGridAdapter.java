/*
 * Supplies the top-menu grid with one cell for each entry in PageActivity.TAB_TITLES;
 * MenuItemClickListener handles taps by the same positions.
 */
package com.alrelor.android.app.listen.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrelor.android.app.listen.qqssxhy.R;

final class MenuGridAdapter extends BaseAdapter {
    final PageActivity activity;

    MenuGridAdapter(PageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int getCount() {
        return PageActivity.TAB_TITLES.length;
    }

    @Override
    public final Object getItem(int position) {
        // Items are identified by position alone, so callers get the index, not the title.
        return position;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // A new cell is inflated on every call and the recycled convertView is ignored, so each
        // cell is built fresh.
        convertView = LayoutInflater.from(this.activity).inflate(R.layout.item_grid_top_menu, null);
        convertView.setId(position);

        TextView tabTitleTextView = (TextView) convertView.findViewById(R.id.textView1);
        tabTitleTextView.setText(PageActivity.TAB_TITLES[position]);

        LinearLayout bottomLayout = (LinearLayout) convertView.findViewById(R.id.linearLayout1);
        // Only position 1 shows its underline; the others use INVISIBLE rather than GONE, so they
        // keep the same layout space.
        if (position == 1) {
            //显示底层的下划线
            bottomLayout.setVisibility(View.VISIBLE);
        } else {
            bottomLayout.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }
}
