/*
 * Shows six icon-and-label tiles in a grid of two columns and three rows, each tile sized as a
 * fraction of this view's own width and height. layoutItems does nothing while either size is
 * zero, so it is called from onWindowFocusChanged, by which point the view has been sized. Every
 * rebuild removes all children, then inflates fresh tiles, so repeated calls replace the tiles
 * instead of adding more. Each tile gets a GridItemClickListener built from this view and the
 * tile's index, and setListener stores the GridSelectListener on the view.
 */
package com.alrelor.android.app.listen.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alrelor.android.app.listen.audio3.Logger;
import com.alrelor.android.app.listen.qqssxhy.R;

public class MainGridView extends RelativeLayout {
	/**
	 * Two tiles take 86% of the width, and the remaining 14%, less the gap, is split by
	 * leftColumnX.
	 */
	private final float widthRatio = 0.43f;
	private final float heightRatio = 0.3f;
	private final int gap = 5;
	private Context context = null;
	/**
	 * icons and labels are parallel arrays indexed by tile position; items and itemParams are
	 * sized from labels.length, so icons needs at least that many entries.
	 */
	private final int[] icons = new int[] {
			R.drawable.main_grid_local_listen,
			R.drawable.main_grid_local_sound, R.drawable.main_grid_love,
			R.drawable.main_grid_my_record, R.drawable.main_grid_my_note,
			R.drawable.main_grid_dict };
	private final String[] labels = { "本地教材", "本地音频", "我的最爱", "我的录音", "生词本",
			"词典" };
	View[] items = new View[labels.length];
	private LayoutParams[] itemParams = new LayoutParams[labels.length];
	GridSelectListener listener = null;

	public MainGridView(Context context) {
		super(context);
		this.context = context;
	}

	public MainGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public MainGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	/**
	 * Logs the current size and context, then rebuilds the grid the same way onWindowFocusChanged
	 * does.
	 */
	private void logSizes() {
		Logger.debug("this.getWidth : " + this.getWidth());
		Logger.debug("this.getHeight : " + this.getHeight());
		Logger.debug("context : " + context);
		layoutItems();
	}

	private void layoutItems() {
		final float containerWidth = this.getWidth();
		float containerHeight = this.getHeight();

		// Before the view is measured its width and height are zero, and tiles sized from them
		// would be zero too, so the build is skipped.
		if (containerWidth > 0.0f && containerHeight > 0.0f) {
			// Clearing first keeps a rebuild from stacking a second set of tiles on the first.
			removeAllViews();
			// do layout the grid
			int itemWidth = (int) (containerWidth * widthRatio);
			int itemHeight = (int) (containerHeight * heightRatio);
			// Example for a 1000x800 container: itemWidth 430, itemHeight 240, leftColumnX
			// (1000-860)*0.7 = 98, rightColumnX 98+430+5 = 533, and rowStep 245.
			int leftColumnX = (int) ((containerWidth - 2 * itemWidth) * 0.7f);
			int rightColumnX = leftColumnX + itemWidth + gap;
			int rowStep = gap + itemHeight;
			// Even indexes go in the left column and odd ones in the right, with i/2 as the row;
			// tile 3 in the 1000x800 example sits at (533, 245).
			for (int i = 0; i < itemParams.length; i++) {
				if (i % 2 == 0) {
					itemParams[i] = new LayoutParams(itemWidth, itemHeight);
					itemParams[i].addRule(RelativeLayout.ALIGN_PARENT_LEFT);
					itemParams[i].addRule(RelativeLayout.ALIGN_PARENT_TOP);
					itemParams[i].setMargins(leftColumnX, (i / 2) * rowStep, 0, 0);
				} else {
					itemParams[i] = new LayoutParams(itemWidth, itemHeight);
					itemParams[i].addRule(RelativeLayout.ALIGN_PARENT_LEFT);
					itemParams[i].addRule(RelativeLayout.ALIGN_PARENT_TOP);
					itemParams[i].setMargins(rightColumnX, (i / 2) * rowStep, 0,
							0);
				}
			}
			for (int i = 0; i < items.length; i++) {
				// With a null parent, the XML root's layout params are not applied, so
				// setLayoutParams below supplies the computed ones.
				items[i] = LayoutInflater.from(context).inflate(
						R.layout.item_grid_main_view, null);
				items[i].setLayoutParams(itemParams[i]);
				ImageView imageView = (ImageView) items[i]
						.findViewById(R.id.imageView1);
				imageView.setImageResource(icons[i]);
				TextView textView = (TextView) items[i]
						.findViewById(R.id.textView1);
				textView.setText(labels[i]);
				// The index passed here matches the tile's position in icons and labels.
				items[i].setOnClickListener(new GridItemClickListener(this, i));
				addView(items[i]);
			}
		}
	}

	public final void setListener(GridSelectListener listener) {
		this.listener = listener;
	}

	/**
	 * Runs on both gaining and losing focus, since hasFocus is not checked, so the grid is rebuilt
	 * each time.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		Logger.debug("this.getWidth : " + this.getWidth());
		Logger.debug("this.getHeight : " + this.getHeight());
		Logger.debug("context : " + context);
		layoutItems();
	}

}
