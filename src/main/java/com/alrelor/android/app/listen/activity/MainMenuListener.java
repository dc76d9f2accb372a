/*
 * Opens the screen for the tapped main-menu grid cell. Positions 0 to 3 start the local listen,
 * local sound, love and record file activities, 4 calls openIndexWithType, and 5 calls
 * openDictIndex with null.
 */
package com.alrelor.android.app.listen.activity;

import android.content.Intent;

import com.alrelor.android.app.listen.view.GridSelectListener;

/**
 * 主界面的目录菜单
 *
 */
final class MainMenuListener implements GridSelectListener {
	
	final MainActivity activity;
	
	MainMenuListener(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
    public final boolean onItemClicked(int position) {
     	switch (position) {
     	case 0:
     		Intent intent = new Intent(activity, LocalListenActivity.class);
	    	activity.startActivity(intent);
    		break;
    	case 1:
    		Intent localSoundIntent = new Intent(activity, LocalSoundActivity.class);
	    	activity.startActivity(localSoundIntent);
    		break;
    	case 2:
    		Intent loveIntent = new Intent(activity, LoveActivity.class);
	    	activity.startActivity(loveIntent);
    		break;
    	case 3:
    		Intent recordFileIntent = new Intent(activity, RecordFileActivity.class);
	    	activity.startActivity(recordFileIntent);
    		break;
    	case 4:
    		//生词本
    		activity.openIndexWithType();
    		break;
    	case 5:
    		//词典
    		activity.openDictIndex(null);
    		break;
    	}
	    // false is returned for every position, whether or not it was handled.
	    return false;
	}
}
