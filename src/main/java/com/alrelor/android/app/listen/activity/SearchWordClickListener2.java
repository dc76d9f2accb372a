/*
 * Click listener on the underlined word that opens the activity's dictionary index at the stored
 * word.
 */
package com.alrelor.android.app.listen.activity;

import android.view.View;

final class SearchWordClickListener2 implements View.OnClickListener {

	final SearchResultHandler owner;

	private final String word;

	SearchWordClickListener2(SearchResultHandler owner, String word) {
		this.owner = owner;
		this.word = word;
	}

	@Override
	public final void onClick(View view) {
		owner.activity.openDictIndex(word);
	}
}
