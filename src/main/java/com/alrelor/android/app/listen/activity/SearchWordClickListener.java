/*
 * Click handler that passes the word fixed at construction to the activity's openDictIndex.
 */
package com.alrelor.android.app.listen.activity;

import android.view.View;

final class SearchWordClickListener implements View.OnClickListener {
    final StepSearchListener parent;
    private final String word;

    SearchWordClickListener(StepSearchListener parent, String word) {
        this.parent = parent;
        this.word = word;
    }

    @Override
    public final void onClick(View view) {
        parent.activity.openDictIndex(word);
    }
}
