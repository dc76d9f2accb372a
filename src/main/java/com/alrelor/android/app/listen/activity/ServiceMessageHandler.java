/*
 * Runs ListenServices commands that arrive as messages, on this handler's looper thread. Lesson
 * navigation and opening the player call straight into the service, and text messages become
 * toasts. A finished download reopens the current audio file from currentAudio's folder and file
 * name. Panel messages create the floating panel on first use from the display size, then show or
 * hide it. Unknown codes are ignored.
 */
package com.alrelor.android.app.listen.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.widget.Toast;

import com.alrelor.android.app.listen.view.FloatingPanel;

import java.io.File;

public final class ServiceMessageHandler extends Handler {

	final ListenServices services;
	
	public ServiceMessageHandler(ListenServices listenService)
	{
		services = listenService;
	}

	public final void handleMessage(Message message) {
		switch (message.what) {
		case ListenServices.MSG_DOWNLOAD_DONE:
			// Without currentAudio, MSG_DOWNLOAD_DONE is silently dropped.
			if (services.currentAudio != null) {
            // The path is parent + separator + file name, as in
            // ListenServicePlaybackBridge.getCurrentPath; a null parent gives text starting with
            // "null" through String.valueOf.
            services.openFile(
                            new File((new StringBuilder(String
                                    .valueOf(services.currentAudio
                                            .getFileParent()))).append(
                                    File.separator).append(
                                    services.currentAudio.getFileName())
                                    .toString()), true);
			}
			break;

		case ListenServices.MSG_PREVIOUS_LESSON:
			services.playPreviousLesson();
			break;

		case ListenServices.MSG_SEND_TEXT:
			// getData() creates an empty Bundle when none was set, so only a missing "SendMsg" key
			// skips the toast.
			Bundle bundle = message.getData();
			// Reads the text twice.
			if (bundle.getString("SendMsg") != null) {
			Toast.makeText(services,
                        bundle.getString("SendMsg"), Toast.LENGTH_SHORT)
                        .show();
			}
			break;

		case ListenServices.MSG_OPEN_PLAYER:
			services.openPlayerScreen();
			break;

		// MSG_DOWNLOAD_FAILED and MSG_NEXT_LESSON run the same action.
		case ListenServices.MSG_NEXT_LESSON:
			services.playNextLesson();
			break;

		// A failed download moves on to the next lesson instead of retrying.
		case ListenServices.MSG_DOWNLOAD_FAILED:
			services.playNextLesson();
			break;

		case ListenServices.MSG_SHOW_PANEL:
			// The panel is created lazily from the screen size at first use and then reused, so
			// both MSG_SHOW_PANEL and MSG_HIDE_PANEL need it to exist.
			if (services.overlayView == null) {
			DisplayMetrics displaymetrics = services
                        .getResources().getDisplayMetrics();
			services.overlayView = FloatingPanel.create(services,
                            displaymetrics.widthPixels,
                            displaymetrics.heightPixels);
			}
			services.overlayView.show();
			break;

		case ListenServices.MSG_HIDE_PANEL:
			if (services.overlayView == null) {
			DisplayMetrics displaymetrics1 = services
                        .getResources().getDisplayMetrics();
			services.overlayView = FloatingPanel.create(services,
                            displaymetrics1.widthPixels,
                            displaymetrics1.heightPixels);
			}
			services.overlayView.hide();
			break;
		}
	}
}
