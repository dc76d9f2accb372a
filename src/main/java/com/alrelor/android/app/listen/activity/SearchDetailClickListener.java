/*
 * Click handler that hands the word, phonetic and description captured at construction to the
 * activity's addToRecitation.
 */
package com.alrelor.android.app.listen.activity;

import android.view.View;

final class SearchDetailClickListener implements View.OnClickListener {
    final StepSearchListener parent;
    private final String word;
    private final String phonetic;
    private final String description;

    SearchDetailClickListener(StepSearchListener stepSearchRef, String word,
                              String phonetic, String description) {
        this.parent = stepSearchRef;
        this.word = word;
        this.phonetic = phonetic;
        this.description = description;
    }

    @Override
    public final void onClick(View view) {
        // StepSearchListener builds a new one of these for each lookup result, so these values
        // always belong to the lookup that created it.
        parent.activity.addToRecitation(word, phonetic, description);
    }
}
