/*
 * On a received broadcast, when the stored setting settings_static_receiver_media_button is true
 * (the default), aborts the broadcast and starts ListenServices with the last opened file path and
 * open type taken from the shared settings file.
 */
package com.alrelor.android.app.listen.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.alrelor.android.app.listen.audio3.Logger;

public class StaticMediaButtonReceiver extends BroadcastReceiver{

	@Override
	public void onReceive(Context context, Intent intent) {
		SharedPreferences settings = context.getSharedPreferences(SettingsActivity.PREFS_NAME, 0);

		boolean playBackground = settings.getBoolean(
				"settings_static_receiver_media_button", true);
		
        if (playBackground) {
        	Logger.debug("终止广播,避免干扰.=======");
            // Aborting only has effect for ordered broadcasts; it keeps lower-priority receivers
            // from also handling the event.
            this.abortBroadcast();

            Logger.debug("启动服务了.=======");
            // Null when no file was saved; the service receives null as FILE_PATH, and the open
            // type defaults to 0.
            String filePath = settings.getString(SettingsActivity.KEY_LAST_OPEN_FILE, null);
            int openType = settings.getInt(SettingsActivity.KEY_LAST_OPEN_TYPE, 0);
            
            Intent serviceIntent = new Intent("com.alrelor.android.app.listen.activity.ListenServices.action").setClass(context, ListenServices.class);
            serviceIntent.putExtra("FILE_PATH", filePath);
            serviceIntent.putExtra("OPEN_TYPE", openType);
            context.startService(serviceIntent);
		}
	}
	
}
