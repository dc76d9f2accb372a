/*
 * Touch listener for RecordingPopupActivity that passes each motion event to the static
 * PopupWindowHelper.handleTouch, so the view's own touch handling never runs.
 */
package com.alrelor.android.app.listen.activity;

import android.view.MotionEvent;
import android.view.View;

import com.alrelor.android.app.listen.view.PopupWindowHelper;

final class RecordingPopupTouchListener
    implements View.OnTouchListener {

    /**
     * Every touch goes to the popup helper and is consumed.
     */
    @Override
    public final boolean onTouch(View view, MotionEvent motionevent)
    {
    	PopupWindowHelper.handleTouch(motionevent);
        return true;
    }

    RecordingPopupTouchListener(RecordingPopupActivity recordingpopupactivity)
    {
        super();
    	this.activity = recordingpopupactivity;
    }

	final RecordingPopupActivity activity;
}
