/*
 * Inflates a play bar layout with a title, a back-to-player image and a grid of menu cells, and
 * wires their click handling to helper listener classes that each receive this view. Callers set
 * the callback, title and the playing and favorite flags; each flag setter tells the grid's
 * adapter that its data changed, so the cells are requested again.
 */
package com.alrelor.android.app.listen.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alrelor.android.app.listen.qqssxhy.R;

public class PlayBarView extends RelativeLayout {

	/**
	 * Drawable resources in grid order: previous, play, next, and a focused-selected icon.
	 */
	final int[] iconIds = new int[]{
		R.drawable.ic_appwidget_music_prev
		,R.drawable.ic_appwidget_music_play
		,R.drawable.ic_appwidget_music_next
		,R.drawable.icon_focused_selected
	};
	
	Context context = null;
    PlayBarCallback callback = null;
    private TextView titleView = null;
    private ImageView backToPlayerButton = null;
    private GridView menuGrid = null;
    
    /**
     * Package-private state changed only by the setters below, each of which notifies the grid
     * adapter.
     */
    boolean playing = false;
    boolean favorite = false;
    
    
    
    public PlayBarView(Context ctx, AttributeSet attrs, int defStyle){
    	super(ctx, attrs, defStyle);
    	this.context = ctx;
    	this.initViews();
    }
    
    public PlayBarView(Context ctx){
    	super(ctx);
    	this.context = ctx;
    	this.initViews();
    }
    
    public PlayBarView(Context ctx, AttributeSet attrs){
    	super(ctx, attrs);
    	this.context = ctx;
    	this.initViews();
    }
    
    /**
     * Every constructor calls this, so the child views exist before any setter runs. Inflating
     * with a null parent means layout parameters on the XML root are not applied to the added
     * view.
     */
    private void initViews(){    
        LayoutInflater inflater = LayoutInflater.from(context);
        this.addView(inflater.inflate(R.layout.view_play_bar, null));
        titleView = (TextView)this.findViewById(R.id.textViewP1);
    	backToPlayerButton = (ImageView)this.findViewById(R.id.imageViewP1);
    	menuGrid = (GridView)this.findViewById(R.id.gridView1);
    	menuGrid.setAdapter(new PlayBarAdapter(this));
    	menuGrid.setOnItemClickListener(new PlayBarItemClickListener(this));
    	backToPlayerButton.setOnClickListener(new PlayBarClickListener(this));
    }
    
    public final void setCallback(PlayBarCallback callback){
    	this.callback = callback;
    }
    
    public final void setTitle(String title){
        titleView.setText(title);    	
    }
    
    public final void setPlaying(boolean playing){
    	// notifyDataSetChanged makes the GridView request its cell views again so they reflect the
    	// new flag.
    	this.playing = playing;
    	((BaseAdapter)menuGrid.getAdapter()).notifyDataSetChanged();
    }
    
    public final void setFavorite(boolean favorite){
    	// Like setPlaying, this stores the flag and then asks the grid to request its cells again.
    	this.favorite = favorite;
    	((BaseAdapter)menuGrid.getAdapter()).notifyDataSetChanged();
    }
    
}
