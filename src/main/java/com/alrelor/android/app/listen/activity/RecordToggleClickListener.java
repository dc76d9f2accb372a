package com.alrelor.android.app.listen.activity;

import android.view.View;

 final class RecordToggleClickListener
    implements android.view.View.OnClickListener
{
	final RecordingActivity activity;
	RecordToggleClickListener(RecordingActivity activity)
	{
		super();
		this.activity = activity;
	}
	

    /**
     * Toggles recording; the waveform is shown in both branches.
     */
    @Override
	public final void onClick(View view) {
        
        if(activity.audioRecorder.isRecording())
        {
            activity.audioRecorder.finishRecording();
            activity.showWaveform();
            
        } else
        {
            
            // Records against the current subtitle, using its text, translation and audio range.
            activity.audioRecorder.record(activity.otherName, activity.dzdFileName, activity.subtitleIndex, activity.subtitles.getEnText(), activity.subtitles.getCnText(), activity.soundFilePath, activity.subtitles.getAudioStart(), activity.subtitles.getAudioLength());
            activity.showWaveform();
            
        }
	}
}
