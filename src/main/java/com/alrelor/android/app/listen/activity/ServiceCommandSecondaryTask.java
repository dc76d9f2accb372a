/*
 * Runnable that turns one media key code into a volume change on ListenServices. The next key
 * raises the volume, the previous key lowers it, and other codes do nothing.
 */
package com.alrelor.android.app.listen.activity;

import android.view.KeyEvent;

final class ServiceCommandSecondaryTask implements Runnable {

	final ListenServices services;
	private int keyCode = -1;

	public ServiceCommandSecondaryTask(ListenServices listenService, int keyCode) {
        this.services = listenService;
        // keyCode is set to -1 and then overwritten, so run() uses the value passed in.
        this.keyCode = -1;
        this.keyCode = keyCode;
    }

    // keyCode 为按键码：87 下一首、88 上一首
    public final void run() {
        switch(keyCode)
        {
        default:
            return;

        case KeyEvent.KEYCODE_MEDIA_NEXT:
            services.volumeUp();
            return;

        case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
             services.volumeDown();
            return;
        }
    }
}
