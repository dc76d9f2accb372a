/*
 * Pauses and resumes ListenServices playback around phone calls. Ringing (1) or off-hook (2) marks
 * media keys busy and stops a playing player, recording that in pausedByCall. Idle (0) clears the
 * busy flag and, if the call caused the pause, replays the current subtitle step.
 */
package com.alrelor.android.app.listen.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.alrelor.android.app.listen.audio.PlaybackController;
import com.alrelor.android.app.listen.audio3.Logger;

final class PhoneStateReceiver extends BroadcastReceiver {

	final ListenServices services;
    /**
     * This is set only when this receiver stopped playback, so hanging up never starts audio that
     * was already paused.
     */
    private boolean pausedByCall = false;

	PhoneStateReceiver(ListenServices listenService)
	{
		this(listenService, (byte) 0);
	}
	
	private PhoneStateReceiver(ListenServices listenService, byte byte0)
	{
		services = listenService;
	}

    private void pauseForCall() {
        if (services.player != null && services.player.isPlaying()) {
            pausedByCall = true;
            services.player.stop();
            Logger.debug("暂停播放");
        }
    }

    public final void onReceive(Context context, Intent intent) {
        // The state is read from TelephonyManager, not from the intent extras, so each broadcast
        // acts on the current call state.
        switch (((TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE)).getCallState()) {
        case 0:
            Logger.debug("电话挂断了。");
            services.mediaKeyBusy = false;

            if (pausedByCall && services.player != null) {
                // Resuming works only for PLAY_TYPE_DZD; for other types the flag is still cleared, so
                // playback stays stopped.
                if (services.playType == ListenServices.PLAY_TYPE_DZD) {
                    ((PlaybackController) services.player).playSubtitle(((PlaybackController) services.player).getCurrentStepIndex());
                }
                pausedByCall = false;
                Logger.debug("继续播放");
            }
            break;

        case 1:
            Logger.debug("来电话了，来电话了。");
            services.mediaKeyBusy = true;
            pauseForCall();
            break;

        case 2:
            Logger.debug("开始拨打电话了，收到了广播！");
            services.mediaKeyBusy = true;
            pauseForCall();
            break;
        }
    }
}
