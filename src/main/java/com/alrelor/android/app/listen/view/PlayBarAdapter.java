/*
 * Feeds the play bar's grid one icon cell per entry of the parent's iconIds, reading the context,
 * icons and the playing and favorite flags from the PlayBarView it holds. Each getView call
 * inflates a new cell and reads the flags at that moment, so a redraw of the grid shows their
 * current values.
 */
package com.alrelor.android.app.listen.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.alrelor.android.app.listen.qqssxhy.R;

final class PlayBarAdapter extends BaseAdapter {
	/** GridView所在父控件 */
	final PlayBarView playBar;
	
	PlayBarAdapter(PlayBarView playBar){this.playBar = playBar;}
	
	@Override
	public final int getCount() {return playBar.iconIds.length;}
	/**
	 * Both the item and its id are just the position, so callers get an Integer index rather than
	 * any data object.
	 */
	@Override
	public final Object getItem(int position) {return position;}
	@Override
	public final long getItemId(int position) {return position;}
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// The cell is inflated with no parent, so the grid supplies its layout params when it adds
		// the view.
		final View viewGroup = LayoutInflater.from(playBar.context).inflate(R.layout.item_grid_play_bar_view, null);
		final ImageView imageView = (ImageView)viewGroup.findViewById(R.id.imageView1);
		imageView.setImageResource(playBar.iconIds[position]);//设置
		// Slot 1 is the play/pause toggle and slot 3 the favourite toggle; their icons follow the
		// parent's playing and favorite flags instead of iconIds.
		if(position == 1){
			if(playBar.playing == true)imageView.setImageResource(R.drawable.ic_appwidget_music_pause);
			else imageView.setImageResource(R.drawable.ic_appwidget_music_play);
		}
		else if(position == 3){
			if(playBar.favorite == true)imageView.setImageResource(R.drawable.icon_focused_selected);
			else imageView.setImageResource(R.drawable.icon_focused_unselected);
		}
		
		return viewGroup;
	}
}
