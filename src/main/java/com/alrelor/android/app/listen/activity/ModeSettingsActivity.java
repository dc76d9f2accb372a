/*
 * Settings list for modes: it loads the XML preferences, then appends three entries built in code
 * with the keys SMMS, XZMS and ZDYMS. A click on any of them opens EditModeSettingsActivity with
 * the clicked key as its MODE extra.
 */
package com.alrelor.android.app.listen.activity;

import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;

import com.alrelor.android.app.listen.qqssxhy.R;

/**
 * 模式设置界面
 * 
 * 
 */
public class ModeSettingsActivity extends PreferenceActivity implements
		Preference.OnPreferenceClickListener {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 加载模式设置项
		addPreferencesFromResource(R.xml.preference_mode_settings);
		// The three code-built entries are added after the XML items, in the order SMMS, XZMS,
		// ZDYMS.
		PreferenceScreen root = this.getPreferenceScreen();

		// 睡眠模式Preference
		Preference smmsPer = new Preference(this);
		smmsPer.setTitle("睡眠模式");
		smmsPer.setKey("SMMS");

		// 行走模式Preference
		Preference xzmsPer = new Preference(this);
		xzmsPer.setTitle("行走模式");
		xzmsPer.setKey("XZMS");

		// 自定义模式Preference
		Preference zdymsPer = new Preference(this);
		zdymsPer.setTitle("自定义模式");
		zdymsPer.setKey("ZDYMS");
		
		root.addPreference(smmsPer);
		root.addPreference(xzmsPer);
		root.addPreference(zdymsPer);
		
		smmsPer.setOnPreferenceClickListener(this);
		xzmsPer.setOnPreferenceClickListener(this);
		zdymsPer.setOnPreferenceClickListener(this);
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		// Each branch passes the key unchanged as MODE, so a new mode needs a matching key here
		// and in the activity that reads it; unknown keys do nothing.
		if (preference != null) {
			if ("SMMS".equals(preference.getKey())) {
				Intent intent = new Intent(this, EditModeSettingsActivity.class);
				intent.putExtra("MODE", "SMMS");
				this.startActivity(intent);
			} else if ("XZMS".equals(preference.getKey())) {
				Intent intent = new Intent(this, EditModeSettingsActivity.class);
				intent.putExtra("MODE", "XZMS");
				this.startActivity(intent);
			} else if ("ZDYMS".equals(preference.getKey())) {
				Intent intent = new Intent(this, EditModeSettingsActivity.class);
				intent.putExtra("MODE", "ZDYMS");
				this.startActivity(intent);
			}
		}
		// Returning false reports the click as not handled, so the Preference's default click
		// handling still runs.
		return false;
	}

}
