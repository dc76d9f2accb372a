/*
 * Preference click handler that shows a start toast and schedules TidyFilesTask 100 ms later on a
 * new Handler bound to the calling thread's looper, so the work runs on that thread.
 */
package com.alrelor.android.app.listen.activity;

import android.os.Handler;
import android.preference.Preference;
import android.widget.Toast;

 final class TidyFilesPreferenceClickListener implements android.preference.Preference.OnPreferenceClickListener
{

    @Override
    public final boolean onPreferenceClick(Preference preference)
    {
        Toast.makeText(activity, "\u5F00\u59CB\u6574\u7406\u8BFE\u4EF6...", Toast.LENGTH_SHORT).show();
        Handler handler = new Handler();
        handler.postDelayed(new TidyFilesTask(this), 100L);
        // False leaves the preference's default click handling in place.
        return false;
    }

    final SettingsActivity activity;

    TidyFilesPreferenceClickListener(SettingsActivity activity)
    {
		super();
    	this.activity = activity;
    }	
}
