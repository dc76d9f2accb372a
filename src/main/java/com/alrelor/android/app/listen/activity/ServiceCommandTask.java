/*
 * Runnable that applies one media key code to ListenServices. The headset hook and play/pause keys
 * both toggle single repeat, next and previous switch lessons, and any other code is ignored.
 */
package com.alrelor.android.app.listen.activity;

import android.view.KeyEvent;

final class ServiceCommandTask implements Runnable {

	final ListenServices services;
	private int keyCode = -1;

	public ServiceCommandTask(ListenServices listenService, int keyCode) { 
        this.services = listenService; 
        this.keyCode = -1; 
        this.keyCode = keyCode;
    }

    // keyCode 为按键码：79 耳机键、85 播放/暂停、87 下一首、88 上一首
    public final void run() { 
        // The key code is fixed at construction with no setter, so each key press needs its own
        // task instance.
        switch(keyCode)
        {
        default:
            return;

        case KeyEvent.KEYCODE_HEADSETHOOK:
            services.toggleSingleRepeat(); 
            return;

        case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
            services.toggleSingleRepeat(); 
            return;

        case KeyEvent.KEYCODE_MEDIA_NEXT:
            services.playNextLesson();
            return;

        case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
            services.playPreviousLesson(); 
            return;
        }
    }

}
