/*
 * Click listener that holds one searched word with its phonetic and description, and passes all
 * three to the activity's addToRecitation; SearchResultHandler attaches it to the help icon.
 */
package com.alrelor.android.app.listen.activity;

import android.view.View;

final class SearchDetailClickListener2 implements View.OnClickListener {

	final SearchResultHandler owner;

	private final String word;
	private final String pho;
	private final String des;

	SearchDetailClickListener2(SearchResultHandler owner, String word, String pho, String des) {
		this.owner = owner;
		this.word = word;
		this.pho = pho;
		this.des = des;
	}

	@Override
	public final void onClick(View v) {
		owner.activity.addToRecitation(word, pho, des);
	}
}
