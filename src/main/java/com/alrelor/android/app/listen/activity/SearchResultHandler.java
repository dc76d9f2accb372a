/*
 * Takes a search-result Intent and fills the activity's word panel with the underlined word,
 * description, bracketed phonetic and an optional sound icon. It then wires click listeners for a
 * dictionary lookup, sound playback and adding the word to recitation. Each result restarts a
 * 6-second timer that hides the panel.
 */
package com.alrelor.android.app.listen.activity;

import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.AnimationUtils;

import com.alrelor.android.app.listen.qqssxhy.R;

final class SearchResultHandler implements IntentResultCallback {

	final FullListenActivity activity;

	SearchResultHandler(FullListenActivity fullListenActivity) {
		this.activity = fullListenActivity;
	}

	@Override
	public final void onIntentResult(Intent intent) {
		// A null intent or a missing wordLayout leaves the panel and its listeners unchanged.
		if (intent == null)
			return;

		String wordStr = intent.getStringExtra("search_word");
		String phoStr = intent.getStringExtra("search_pho");
		String desStr = intent.getStringExtra("search_des");

		if (activity.wordLayout == null)
			return;

		// Removing before reposting keeps the panel open for 6000 ms after the latest result, not
		// the first one.
		activity.handler.removeCallbacks(activity.hideWordPanelTask);
		activity.handler.postDelayed(activity.hideWordPanelTask, 6000);

		// The slide-in animation plays only when the panel was GONE, so results arriving while it
		// is shown don't replay it.
		if (activity.wordLayout.getVisibility() == View.GONE) {
			activity.wordLayout.setVisibility(View.VISIBLE);
			activity.wordLayout.setAnimation(AnimationUtils.loadAnimation(
					activity, R.anim.anim_top_in));
		}

		SpannableString ss = new SpannableString(wordStr);
		UnderlineSpan us = new UnderlineSpan();
		ss.setSpan(us, 0, ss.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		activity.wordTextView.setText(ss);
		OnClickListener onClickListener = new SearchWordClickListener2(this, wordStr);
		activity.wordTextView.setOnClickListener(onClickListener);

		// 两个连续空格换成换行，以便在textview中显示多行
		if (desStr != null && 0 < desStr.length()) {
			activity.descriptionTextView.setText(desStr.replaceAll("[ ]{2}",
					"\n"));
		} else
			activity.descriptionTextView.setText("");

		// For example, a phonetic of "abc" is shown as "[abc]", while a null or empty one clears
		// the view.
		if (phoStr != null && 0 < phoStr.length())
			activity.phoneticTextView.setText("[" + phoStr + "]");
		else
			activity.phoneticTextView.setText("");

		final byte[] soundBytes = intent.getByteArrayExtra("search_sound");
		// With no sound bytes the icon is hidden and its listener cleared, so a previous result's
		// sound can't be played for this word.
		if (soundBytes == null || soundBytes.length <= 0) {
			activity.soundImageView.setVisibility(View.GONE);
			activity.soundImageView.setOnClickListener(null);
		} else {
			activity.soundImageView.setVisibility(View.VISIBLE);
			OnClickListener onClickListener2 = new SoundClickListener(this, soundBytes);
			activity.soundImageView.setOnClickListener(onClickListener2);
		}

		OnClickListener onClickListener3 = new SearchDetailClickListener2(this, wordStr, phoStr, desStr);
		activity.helpImageView.setOnClickListener(onClickListener3);
	}

}
