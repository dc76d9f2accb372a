/*
 * Runnable with the same key set as ServiceCommandTask but acting on sentences. Hook and
 * play/pause toggle playback, next and previous move one sentence, and other codes are ignored.
 */
package com.alrelor.android.app.listen.activity;

import android.view.KeyEvent;

final class ServiceCommandTertiaryTask implements Runnable {

	final ListenServices services;
	private int keyCode = -1;

	public ServiceCommandTertiaryTask(ListenServices listenService, int keyCode) { 
        this.services = listenService; 
        this.keyCode = -1; 
        this.keyCode = keyCode;
    }
    
    // keyCode 为按键码：79 耳机键、85 播放/暂停、87 下一首、88 上一首
    public final void run() {
        // Unlike ServiceCommandTask, play/pause here toggles playback instead of single repeat.
        switch(keyCode)
        {
        default:
            return;

        case KeyEvent.KEYCODE_HEADSETHOOK:
            services.togglePlayPause();
            return;

        case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
            services.togglePlayPause();
            return;

        case KeyEvent.KEYCODE_MEDIA_NEXT:
            services.nextSentence();
            return;

        case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
            services.previousSentence();
            return;
        }
    }

}
