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
     * Toggles recording; the data receiver is registered in both branches.
     */
    @Override
	public final void onClick(View view) {
        
        if(activity.audioRecorder.isRunning())
        {
            activity.audioRecorder.stopRecording();
            activity.registerDataReceiver();
            
        } else
        {
            
            // Records against the current subtitle, using its text, translation and time range.
            activity.audioRecorder.startRecording(activity.otherName, activity.dzdFileName, activity.subtitleIndex, activity.subtitles.getText(), activity.subtitles.getTranslation(), activity.soundFilePath, activity.subtitles.getStartTime(), activity.subtitles.getEndTime());
            activity.registerDataReceiver();
            
        }
	}
}
