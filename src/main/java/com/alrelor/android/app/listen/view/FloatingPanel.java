package com.alrelor.android.app.listen.view;

import android.app.Service;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.WindowManager;

import com.alrelor.android.app.listen.activity.IListenService;
import com.alrelor.android.app.listen.activity.ListenServiceStub;
import com.alrelor.android.app.listen.bean.SubtitlesBean;

import java.util.List;

/**
 * Desktop subtitle: a strip at the top of the screen, over other apps, showing the playing line
 * as a SubtitleTextView whose colour sweeps with the progress through that line. While shown it
 * reads the line from the service every 300 ms.
 */
public class FloatingPanel implements Runnable {
	private final Service service;
	private final WindowManager windowManager;
	private final WindowManager.LayoutParams params;
	private final SubtitleTextView subtitleView;
	private final Handler handler = new Handler();
	private boolean shown = false;

	private FloatingPanel(Service service, int width, int height) {
		this.service = service;
		windowManager = (WindowManager) service.getSystemService(Service.WINDOW_SERVICE);
		// The window is only added by show(), so creating the panel needs no overlay permission.
		params = new WindowManager.LayoutParams(width, height / 10,
				WindowManager.LayoutParams.TYPE_PHONE,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
				PixelFormat.TRANSLUCENT);
		params.gravity = Gravity.TOP;
		subtitleView = new SubtitleTextView(service);
		// Text takes 60% of the strip's height, which is a tenth of the screen; for height 1280
		// the strip is 128 px and the text 76.8 px.
		subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, height / 10 * 0.6F);
	}

	public static FloatingPanel create(Service service, int width, int height) {
		return new FloatingPanel(service, width, height);
	}

	/**
	 * Adds the window only once; a repeat call just restarts the polling.
	 */
	public final void show() {
		if (!shown) {
			windowManager.addView(subtitleView, params);
			shown = true;
		}
		// Removing first keeps repeated show() calls from running two polling loops.
		handler.removeCallbacks(this);
		handler.post(this);
	}

	/**
	 * Stops polling before removing the view; when not shown it only stops polling.
	 */
	public final void hide() {
		handler.removeCallbacks(this);
		if (shown) {
			windowManager.removeView(subtitleView);
			shown = false;
		}
	}

	@Override
	public void run() {
		try {
			// Reaches the service's binder in-process through onBind, with no binding.
			IListenService listenService = ListenServiceStub.asInterface(service.onBind(null));
			List list = listenService.getSubtitles();
			int index = listenService.getCurrentIndex();
			if (list != null && index >= 0 && index < list.size()) {
				SubtitlesBean bean = (SubtitlesBean) list.get(index);
				// Sets the text only when the line changes.
				if (!bean.getEnText().equals(subtitleView.getText().toString()))
					subtitleView.setSubtitle(bean.getEnText());
				// A line ends where the next one starts; the last line ends at getLinePlayCount().
				int end = index + 1 < list.size() ? ((SubtitlesBean) list.get(index + 1)).getStartTime() : listenService.getLinePlayCount();
				// Skips a line of zero or negative length, which would divide by zero; progress is
				// in thousandths, e.g. start 2000, end 4000 and position 2500 give 250.
				if (end > bean.getStartTime())
					subtitleView.setProgress((listenService.getPlayPosition() - bean.getStartTime()) * 1000 / (end - bean.getStartTime()));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reschedules after any failure too, so polling goes on until hide().
		handler.postDelayed(this, 300);
	}
}
