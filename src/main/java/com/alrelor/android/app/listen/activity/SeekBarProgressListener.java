/*
 * Seek bar listener for SoundActivity that seeks the bound listening service only when the touch
 * ends, so a drag sends a single seek.
 */
package com.alrelor.android.app.listen.activity;

import android.os.RemoteException;
import android.widget.SeekBar;

final class SeekBarProgressListener
    implements SeekBar.OnSeekBarChangeListener {

    @Override
    public final void onProgressChanged(SeekBar seekbar, int progress, boolean fromUser)
    {
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekbar)
    {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekbar)
    {
        try
        {
            // Progress goes over as-is, so the bar's range must match the units seekTo expects; a
            // remote failure is only printed.
            activity.listenService.seekTo(seekbar.getProgress());
        }
        catch(RemoteException remoteexception)
        {
            remoteexception.printStackTrace();
        }
    }

    SeekBarProgressListener(SoundActivity soundactivity)
    {
        super();
    	this.activity = soundactivity;
    }

	final SoundActivity activity;
}
