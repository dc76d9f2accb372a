/*
 * Shows one preference screen whose values are kept in a separate SharedPreferences file for each
 * mode, chosen by the MODE extra of the launching intent. onCreate reads the extra and, for SMMS,
 * XZMS or ZDYMS, points the preference manager at that mode's file, inflates the shared XML screen
 * and retitles its category. Any other value, or a missing extra, only shows a toast and leaves
 * the screen with no preferences.
 */
package com.alrelor.android.app.listen.activity;

import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.widget.Toast;

import com.alrelor.android.app.listen.qqssxhy.R;

public class EditModeSettingsActivity extends PreferenceActivity
{
	/*
	 * 以下字符串，用来标识 SharedPreferences 对象使用的本地文件名
	 */
	// 自定模式
	public static final String ZDYMS_PREFS_NAME = "ListenConfigParamsByZDYMS";
	// 睡眠模式
	public static final String SMMS_PREFS_NAME = "ListenConfigParamsBySMMS";
	// 行走模式
	public static final String XZMS_PREFS_NAME = "ListenConfigParamsByXZMS";


	/**
	 * Stays null when the intent has no extras or no MODE string, which sends onCreate to the
	 * toast branch.
	 */
	private String mode = null;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		Bundle bundle = this.getIntent().getExtras();

		if( bundle != null && bundle.getString("MODE") != null ){
			this.mode = bundle.getString("MODE");
		}  

		// The file name has to be set before addPreferencesFromResource, so the inflated
		// preferences read and write that mode's file instead of the default one.
		if ("SMMS".equals(this.mode))
		{
			// 自定义文件名
			getPreferenceManager().setSharedPreferencesName(SMMS_PREFS_NAME);
			addPreferencesFromResource(R.xml.preference_mode_info_settings);
			// findPreference returns null if the XML has no item with this key, so the retitle
			// depends on the layout keeping PreferenceCategoryKey.
			Preference category = findPreference("PreferenceCategoryKey");
			category.setTitle("睡眠模式设置");
		} else if ("XZMS".equals(this.mode))
		{
			// 自定义文件名
			getPreferenceManager().setSharedPreferencesName(XZMS_PREFS_NAME);
			addPreferencesFromResource(R.xml.preference_mode_info_settings);
			Preference category = findPreference("PreferenceCategoryKey");
			category.setTitle("行走模式设置");
		} else if ("ZDYMS".equals(this.mode))
		{
			// 自定义文件名
			getPreferenceManager().setSharedPreferencesName(ZDYMS_PREFS_NAME);
			addPreferencesFromResource(R.xml.preference_mode_info_settings);
			Preference category = findPreference("PreferenceCategoryKey");
			category.setTitle("自定义模式设置");
		} else
		{
			Toast.makeText(this, "参数有误，请返回重试！", Toast.LENGTH_SHORT).show();
		}

	}
}
