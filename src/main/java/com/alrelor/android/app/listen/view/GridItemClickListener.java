package com.alrelor.android.app.listen.view;

import android.view.View;

final class GridItemClickListener implements View.OnClickListener {
    GridItemClickListener(MainGridView gridView, int position) {
        this.gridView = gridView;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // The position is fixed at creation. The result of onItemClicked is ignored, and nothing happens
        // without a listener.
        if (gridView.listener != null) {
            gridView.listener.onItemClicked(position);
        }
    }

    private final int position;
    final MainGridView gridView;
}
