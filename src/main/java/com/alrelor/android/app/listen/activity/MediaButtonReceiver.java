/*
 * Receives media-button broadcasts for ListenServices. When a key event is present and
 * mediaKeyBusy is false (PhoneStateReceiver sets it during calls), it stops the ordered broadcast
 * and forwards only key-up events to handleKeyEvent.
 */
package com.alrelor.android.app.listen.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import com.alrelor.android.app.listen.audio3.Logger;

final class MediaButtonReceiver extends BroadcastReceiver {

	final ListenServices services;

	MediaButtonReceiver(ListenServices listenService)
	{
		this(listenService, (byte) 0);
	}
	
	private MediaButtonReceiver(ListenServices listenService, byte byte0)
	{
		services = listenService;
	}

    public final void onReceive(Context context, Intent intent) {
    	Logger.debug("============= 按键了 收到广播了. =============");
        if("android.intent.action.MEDIA_BUTTON".equals(intent.getAction())) {
            Logger.debug("============= 按键了 =============");
            KeyEvent keyevent = (KeyEvent)intent.getParcelableExtra("android.intent.extra.KEY_EVENT");
            if(keyevent != null && !services.mediaKeyBusy)
            {
                // The broadcast is aborted for both down and up events, so the down event is
                // consumed too. While busy, the broadcast is left for other receivers.
                abortBroadcast();
                Logger.debug((new StringBuilder("线控按键:")).append(keyevent.getKeyCode()).toString());
                boolean isUp = keyevent.getAction() == KeyEvent.ACTION_UP;
                if(isUp) {
                    services.handleKeyEvent(keyevent);
                }
            }
        }
    }
}
