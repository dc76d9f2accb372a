/*
 * Preference screen whose values are stored in the shared preferences file named by PREFS_NAME,
 * which SoundActivity and StaticMediaButtonReceiver also read. onCreate points the preference
 * manager at that file, inflates the XML screen, looks up each preference by key, registers this
 * activity as change listener for seven of them, and attaches click listeners to the tidy-files
 * and reset entries. The activity binds to ListenServices while it exists. Picture and
 * desktop-subtitle changes go straight to MyApplication, while the other values are only written
 * to the file and are picked up when onPause asks a connected service to reload its play
 * configuration.
 */
package com.alrelor.android.app.listen.activity;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.RemoteException;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.Preference.OnPreferenceChangeListener;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;

import com.alrelor.android.app.listen.audio3.Logger;
import com.alrelor.android.app.listen.bean.MyApplication;
import com.alrelor.android.app.listen.qqssxhy.R;

/**
 * 首选项设置界面：修改显示图片和桌面字幕选项时同步到应用。
 */
public class SettingsActivity extends PreferenceActivity implements OnPreferenceChangeListener {
	/**
	 * Shared preferences file name, also read by SoundActivity and StaticMediaButtonReceiver, so
	 * renaming it splits their settings apart.
	 */
	public static final String PREFS_NAME = "ListenConfigParams";
	public static final String KEY_RUN_MODE_TYPE = "run_mode_type";
     public static final String KEY_CLOSE_APP_TIME_MILLIS = "close_app_time_millis";
     /**
      * This key and the next are read by StaticMediaButtonReceiver to reopen the last file with
      * its open type.
      */
     public static final String KEY_LAST_OPEN_FILE = "last_open_file";
     public static final String KEY_LAST_OPEN_TYPE = "last_open_type";

	private CheckBoxPreference autoPlayNextPreference = null;
	private ListPreference fullLineNumberPreference = null;
	private ListPreference lineSleepTimePreference = null;
	private ListPreference whilePlayTypePreference = null;
	private ListPreference showLangTypePreference = null;
	private CheckBoxPreference showImagePreference = null;
	private CheckBoxPreference desktopSubtitlePreference = null;

	private Preference structureDzdFilePreference = null;
	private Preference refreshHelpPreference = null;

	MyApplication application = null;

	/**
	 * Stays null until something assigns it; onPause checks for null, so the reload step is
	 * skipped while the service is not available.
	 */
	IListenService listenService = null;

     /**
      * The same connection instance goes to bindService and unbindService, which need the
      * identical object to match the binding.
      */
     private ServiceConnection serviceConnection = new SettingsServiceConnection(this);

     /**
      * Binds to ListenServices, creating it if needed; a failure is only logged and leaves
      * listenService null.
      */
     private void bindListenService(){
         try{
             Intent intent = new Intent();
             intent.setClass(this, ListenServices.class);
             bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
         }catch(Exception ee){
             Logger.debug("绑定 aidlListenService 时出错！");
         }
     }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Load the preferences from an XML resource

		application = (MyApplication) getApplicationContext();

		PreferenceManager preferenceManager = getPreferenceManager();
		// Must run before addPreferencesFromResource so the inflated preferences read and write
		// PREFS_NAME instead of the default preferences file.
		preferenceManager.setSharedPreferencesName(PREFS_NAME);

		addPreferencesFromResource(R.xml.preference_full_listen_settings);

		// Keys must match the XML; findPreference returns null for a missing key and the listener
		// registration below would then throw.
		fullLineNumberPreference = (ListPreference) findPreference("settings_full_line_while_number");
		lineSleepTimePreference = (ListPreference) findPreference("settings_line_sleep_time");
		whilePlayTypePreference = (ListPreference) findPreference("settings_while_play_type");
		showLangTypePreference = (ListPreference) findPreference("settings_show_lang_type");
		showImagePreference = (CheckBoxPreference) findPreference("settings_show_image");
		desktopSubtitlePreference = (CheckBoxPreference) findPreference("settings_show_desktop_subtitle");
		autoPlayNextPreference = (CheckBoxPreference) findPreference("settings_auto_play_next");
		structureDzdFilePreference = findPreference("settings_stuctur_dzd_file");
		refreshHelpPreference = findPreference("settings_refresh_help");

		autoPlayNextPreference.setOnPreferenceChangeListener(this);
		fullLineNumberPreference.setOnPreferenceChangeListener(this);
		lineSleepTimePreference.setOnPreferenceChangeListener(this);
		whilePlayTypePreference.setOnPreferenceChangeListener(this);
		showLangTypePreference.setOnPreferenceChangeListener(this);
		showImagePreference.setOnPreferenceChangeListener(this);
		desktopSubtitlePreference.setOnPreferenceChangeListener(this);

		structureDzdFilePreference.setOnPreferenceClickListener(new TidyFilesPreferenceClickListener(this));

		refreshHelpPreference.setOnPreferenceClickListener(new ResetSettingsPreferenceClickListener(this));
		
		 // The service is bound once per onCreate and unbound in onDestroy.
		 try {
               Intent intent = new Intent();
               intent.setClass(SettingsActivity.this, ListenServices.class);
               SettingsActivity.this.bindService(intent, serviceConnection,Context.BIND_AUTO_CREATE);
          } catch (Exception ee) {
               Logger.debug("绑定 aidlListenService 时出错！");
          }
		 
	}

	@Override
	public void onPause() {
		super.onPause();

		// Lets the service read the values edited on this screen as the user leaves it.
		if(listenService!=null){
			try {
				listenService.reloadPlayConfig();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}
	
	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue) {
		// CheckBoxPreference delivers a Boolean, so the cast holds for both checkbox branches.
		if (preference == showImagePreference) {
			application.setShowPictures((Boolean) newValue);
		}

		if (preference == desktopSubtitlePreference) {
			application.setShowSubtitles((Boolean) newValue);
		}
		// Returning true accepts every change, so each new value is always persisted.
		return true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
        try{
            // Unbinding a connection that was never bound throws, so the failure is only logged.
            unbindService(serviceConnection);
        }catch(Exception ee){
        	Logger.debug("释放绑定  aidlListenService 时出错！");
        }
	}
}
