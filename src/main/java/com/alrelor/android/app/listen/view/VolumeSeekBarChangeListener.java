package com.alrelor.android.app.listen.view;

import android.media.AudioManager;
import android.widget.SeekBar;

/**
 * Sets the music stream volume as the user drags the popup's volume bar.
 */
final class VolumeSeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
	final PlaySettingsPopup popup;

	VolumeSeekBarChangeListener(PlaySettingsPopup popup){this.popup = popup;}

	@Override
	public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Only the user's drags set the volume; progress is used as the stream's volume index, so
		// the bar's max must match the stream's.
		if(fromUser)popup.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
	}

	@Override
	public final void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public final void onStopTrackingTouch(SeekBar seekBar) {
	}
}
