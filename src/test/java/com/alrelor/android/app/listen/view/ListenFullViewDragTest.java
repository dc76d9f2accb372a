package com.alrelor.android.app.listen.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.alrelor.android.app.listen.bean.SubtitlesBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Dragging the full-text list picks the line under the centre divider, never one past the last. */
@RunWith(RobolectricTestRunner.class)
public class ListenFullViewDragTest {

	/**
	 * Positions in the order the listener reports them, one per drag.
	 */
	private final List<Integer> picked = new ArrayList<>();

	@Test
	public void dragReportsTheLineUnderTheCentreWithinTheSubtitles() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ListenFullView view = new ListenFullView(activity);
		FrameLayout root = new FrameLayout(activity);
		// Shorter than the screen, as it is between the title and the player bar.
		int height = activity.getResources().getDisplayMetrics().heightPixels / 2;
		root.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height));
		activity.setContentView(root);
		// Idled so the view is laid out at the given height before anything is measured.
		shadowOf(Looper.getMainLooper()).idle();

		// The subtitles arrive once the screen is up, as when the service binds.
		List<SubtitlesBean> subtitles = new ArrayList<>();
		for (int i = 0; i < 8; i++) {
			SubtitlesBean bean = new SubtitlesBean();
			bean.setStartTime(i * 3000);
			bean.setEnText("Line number " + i + " of the lesson.");
			bean.setCnText("第" + i + "句");
			subtitles.add(bean);
		}
		view.setSubtitles(subtitles, null);
		view.setListener(new WordLookupListener() {
			public void onTextClicked(String word) {}
			public void onImageClicked(ImageView image, int position) {}
			public void onNoteClicked(String note) {}
			public void onPositionSelected(int position) { picked.add(position); }
		});
		// Idled again so the rows built from the subtitles are laid out before their tops are
		// read.
		shadowOf(Looper.getMainLooper()).idle();

		// Line 3 (child 4, after the blank top row) dragged to the centre divider.
		View row = ((android.view.ViewGroup) view.scrollView.getChildAt(0)).getChildAt(4);
		// The view is height tall, so its centre divider sits height / 2 below the scroll
		// position.
		drag(view, row.getTop() + row.getHeight() / 2 - height / 2);
		// Dragged as far down the text as it goes.
		drag(view, Integer.MAX_VALUE / 2);

		// Exactly one pick per drag.
		assertEquals(2, picked.size());
		assertEquals(3, picked.get(0).intValue());
		assertEquals(subtitles.size() - 1, picked.get(1).intValue());
	}

	private static void drag(ListenFullView view, int scrollY) {
		// The list's touch listener sees the finger go down, the list scroll under it, and the finger lift.
		long t = SystemClock.uptimeMillis();
		// The list is scrolled directly between down and move, so the finger's 200 px of travel is
		// not what positions it.
		view.onTouch(view.scrollView, MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
		view.scrollView.scrollTo(0, scrollY);
		view.onTouch(view.scrollView, MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 100, 0));
		view.onTouch(view.scrollView, MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100, 100, 0));
	}
}
