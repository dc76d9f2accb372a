/*
 * Shows a word lookup result in the step screen's word panel. The word is underlined and opens the
 * dictionary when tapped, and the description and phonetic are filled or cleared. The speaker icon
 * appears only when sound bytes came back, and the help icon adds the word to recitation. Each
 * result restarts the panel's 6-second hide timer and slides the panel in if it was gone.
 */
package com.alrelor.android.app.listen.activity;

import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.alrelor.android.app.listen.qqssxhy.R;

/**
 * 查词回调接口
 */
final class StepSearchListener implements IntentResultCallback {
    final StepListenActivity activity;

    StepSearchListener(StepListenActivity activity1) {
        activity = activity1;
    }

    @Override
    public final void onIntentResult(Intent data) {
        // A null result or a missing word panel leaves the screen unchanged.
        if (data != null) {
            String word = data.getStringExtra("search_word");
            String pho = data.getStringExtra("search_pho");
            String des = data.getStringExtra("search_des");

            // 查词
            if (activity.wordLayout != null) {
                // Restarts the 6-second timer so the panel's hide task runs 6 seconds after the
                // latest lookup.
                activity.uiHandler.removeCallbacks(activity.hideWordPanelTask);
                activity.uiHandler.postDelayed(activity.hideWordPanelTask, 6000L);

                // The slide-in runs only when the panel was GONE, so lookups while it is shown
                // just replace its contents.
                if (activity.wordLayout.getVisibility() == View.GONE) {
                    activity.wordLayout.setVisibility(View.VISIBLE);
                    activity.wordLayout.setAnimation(AnimationUtils.loadAnimation(activity, R.anim.anim_top_in));
                }

                SpannableString content = new SpannableString(word);
                // The span covers index 0 to the end, so the whole word is underlined.
                content.setSpan(new UnderlineSpan(), 0, content.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                activity.wordTextView.setText(content);
                activity.wordTextView.setOnClickListener(new SearchWordClickListener(this, word));

                if (des != null && des.length() > 0) {
                    // Each run of two spaces in the description becomes a new line; an empty
                    // description clears the old text.
                    activity.descTextView.setText(des.replaceAll("[ ]{2}", "\n"));
                } else {
                    activity.descTextView.setText("");
                }

                if (pho != null && pho.length() > 0) {
                    // The phonetic is wrapped in brackets, for example ə shows as [ə]; an empty or
                    // missing one clears the old text.
                    activity.phoneticTextView.setText("[" + pho + "]");
                } else {
                    activity.phoneticTextView.setText("");
                }

                byte[] bytes = data.getByteArrayExtra("search_sound");
                // Listeners are replaced on every result so each icon acts on the latest lookup,
                // and without sound the old sound listener is removed.
                if (bytes != null && bytes.length > 0) {
                    activity.soundImage.setVisibility(View.VISIBLE);
                    activity.soundImage.setOnClickListener(new SearchSoundClickListener(this, bytes));
                } else {
                    activity.soundImage.setVisibility(View.GONE);
                    activity.soundImage.setOnClickListener(null);
                }
                // Gets the raw description, not the line-broken text shown in the panel.
                activity.helpImage.setOnClickListener(new SearchDetailClickListener(this, word, pho, des));
            }
        }
    }

}
