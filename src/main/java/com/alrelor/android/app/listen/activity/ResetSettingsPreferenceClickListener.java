/*
 * Preference click handler that sets two help flags in the private ListenConfigParams preferences
 * back to false and confirms with a toast.
 */
package com.alrelor.android.app.listen.activity;

import android.preference.Preference;
import android.widget.Toast;

final class ResetSettingsPreferenceClickListener
    implements android.preference.Preference.OnPreferenceClickListener {

    @Override
    public final boolean onPreferenceClick(Preference preference)
    {
        android.content.SharedPreferences.Editor editor = activity.getSharedPreferences("ListenConfigParams", android.content.Context.MODE_PRIVATE).edit();
        editor.putBoolean("settings_show_help_full", false);
        editor.putBoolean("settings_show_help_main", false);
        // commit writes synchronously and blocks until the values are stored, unlike apply.
        editor.commit();
        Toast.makeText(activity, "\u5DF2\u91CD\u7F6E", Toast.LENGTH_SHORT).show();
        // Returning false reports the click as unhandled, so the preference's default click
        // handling still runs.
        return false;
    }

    final SettingsActivity activity;

    ResetSettingsPreferenceClickListener(SettingsActivity settingsactivity)
    {
        super();
    	this.activity = settingsactivity;
    }
}
