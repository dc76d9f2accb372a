/*
 * Supplies FullListenActivity's bottom toolbar grid with one icon cell for each entry in
 * TOOLBAR_ICONS. Each cell starts from its array icon and is then overridden from live state: cell
 * 0 shows the stop icon while the activity's isPlaying flag is set, and cell 3 follows the
 * service's tempo mode. PlayerHandler calls notifyDataSetChanged on message 4120, so these icons
 * are rebuilt whenever the poller sees the play state or tempo mode change.
 */
package com.alrelor.android.app.listen.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.alrelor.android.app.listen.qqssxhy.R;

final class BottomMenuAdapter
        extends BaseAdapter
{
    final FullListenActivity activity;

    BottomMenuAdapter(FullListenActivity client)
    {
        this.activity = client;
    }

    @Override
    public final int getCount()
    {
        return FullListenActivity.TOOLBAR_ICONS.length;
    }

    @Override
    public final Object getItem(int position)
    {
        return Integer.valueOf(position);
    }

    @Override
    public final long getItemId(int position)
    {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
        // A fresh cell is inflated on every call and convertView is ignored, so an icon from a
        // recycled cell is never reused.
        View itemView = LayoutInflater.from(activity).inflate(R.layout.item_grid_full_bottom_menu, null);
        itemView.setId(position);
        ImageView imageView = (ImageView) itemView.findViewById(R.id.imageView1);
        imageView.setImageResource(FullListenActivity.TOOLBAR_ICONS[position]);
        if ((position == 0) && (activity.isPlaying))
        {
            imageView.setImageResource(R.drawable.full_stop);
        }
        try
        {
            // Tempo modes other than 1 or 2 keep the array icon, and a failing service call is
            // swallowed so the cell still renders.
            if ((position == 3) && (activity.listenService != null))
            {
                int tempoMode = activity.listenService.getTempoMode();
                if (tempoMode == 1)
                {
                    imageView.setImageResource(R.drawable.full_tempochange_step);
                }
                else if (tempoMode == 2)
                {
                    imageView.setImageResource(R.drawable.full_tempochange_all);
                }
            }
        }
        catch (Exception e)
        {
        }
        return itemView;
    }
}
