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
		case 4097:
			// Without currentAudio, message 4097 is silently dropped.
			if (services.currentAudio != null) {
            services.openFile(
                            new File((new StringBuilder(String
                                    .valueOf(services.currentAudio
                                            .getFileParent()))).append(
                                    File.separator).append(
                                    services.currentAudio.getFileName())
                                    .toString()), true);
			}
			break;

		case 4100:
			services.playPreviousLesson();
			break;

		case 4101:
			Bundle bundle = message.getData();
			// Reads the text twice; duration 0 is Toast.LENGTH_SHORT.
			if (bundle.getString("SendMsg") != null) {
			Toast.makeText(services,
                        bundle.getString("SendMsg"), 0)
                        .show();
			}
			break;

		case 4102:
			services.openPlayerScreen();
			break;

		// 4098 and 4099 run the same action.
		case 4099:
			services.playNextLesson();
			break;

		case 4098:
			services.playNextLesson();
			break;

		case 4103:
			// The panel is created lazily from the screen size at first use and then reused, so
			// both 4103 and 4104 need it to exist.
			if (services.overlayView == null) {
			DisplayMetrics displaymetrics = services
                        .getResources().getDisplayMetrics();
			services.overlayView = FloatingPanel.create(services,
                            displaymetrics.widthPixels,
                            displaymetrics.heightPixels);
			}
			services.overlayView.show();
			break;

		case 4104:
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
