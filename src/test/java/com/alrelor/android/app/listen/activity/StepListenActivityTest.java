package com.alrelor.android.app.listen.activity;

import static com.alrelor.android.app.listen.activity.FullListenActivityTest.atLine;
import static com.alrelor.android.app.listen.activity.FullListenActivityTest.icon;
import static com.alrelor.android.app.listen.activity.FullListenActivityTest.idle;
import static com.alrelor.android.app.listen.activity.FullListenActivityTest.tap;
import static com.alrelor.android.app.listen.activity.FullListenActivityTest.tapWord;
import static com.alrelor.android.app.listen.activity.FullListenActivityTest.touch;
import static com.alrelor.android.app.listen.activity.FullListenActivityTest.waveTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alrelor.android.app.listen.AppHost;
import com.alrelor.android.app.listen.audio2.AudioRecorder;
import com.alrelor.android.app.listen.audio3.StorageUtils;
import com.alrelor.android.app.listen.qqssxhy.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The sentence-by-sentence screen, reached from the full-text screen of a lesson opened from the main screen. */
@RunWith(RobolectricTestRunner.class)
public class StepListenActivityTest {

	private AppHost host;

	@Before
	public void setUp() throws Exception {
		FullListenActivityTest.set(StorageUtils.class, "storageDir", null);
		FullListenActivityTest.set(StorageUtils.class, "cacheDirPath", null);
		FullListenActivityTest.set(AudioRecorder.class, "instance", null);
		host = new AppHost();
		host.realTimeAudio();
	}

	@After
	public void tearDown() {
		FullListenActivityTest.end(host);
	}

	private StepListenActivity open() throws Exception {
		FullListenActivityTest.open(host, null).findViewById(R.id.imageView2).performClick();
		StepListenActivity a = (StepListenActivity) host.runUntil(StepListenActivity.class, 5000);
		host.run(200);
		return a;
	}

	/** The page on screen, once the pager has settled. */
	private View page(StepListenActivity a) {
		FullListenActivityTest.frame(host);
		idle(700);
		FullListenActivityTest.frame(host);
		for (int i = 0; i < a.viewPager.getChildCount(); i++) {
			View page = a.viewPager.getChildAt(i);
			if (page.getLeft() == a.viewPager.getScrollX()) {
				return page;
			}
		}
		return null;
	}

	private String line(StepListenActivity a, int index) {
		return ((com.alrelor.android.app.listen.bean.SubtitlesBean) a.subtitles.get(index)).getEnText();
	}

	// 8
	@Test
	public void onePagePerSentenceFollowsPlaybackAndSwipeOrButtonsPlayASentence() throws Exception {
		StepListenActivity a = open();
		assertEquals(8, a.viewPager.getAdapter().getCount());
		assertEquals("示例课程 - Sample Lesson", a.listenNameTextView.getText().toString());
		atLine(host, a.listenService, (a.listenService.getCurrentIndex() + 1) % 8);
		host.run(300);
		tap(host, a.wordGrid, 1);
		assertFalse(a.listenService.isPlaying());
		assertEquals(R.drawable.appwidget_icon_play_normal, icon(a.wordGrid.getChildAt(1)));
		assertEquals(a.listenService.getCurrentIndex(), a.currentIndex);
		assertEquals(a.currentIndex, a.viewPager.getCurrentItem());
		assertEquals(line(a, a.currentIndex), ((TextView) page(a).findViewById(4114)).getText().toString());
		assertEquals(StorageUtils.formatDuration(a.progressSeekBar.getProgress()), a.progressTextView.getText().toString());

		int swiped = (a.currentIndex + 3) % 7;
		a.viewPager.setCurrentItem(swiped);
		atLine(host, a.listenService, swiped);
		host.run(150);
		a.wordGrid.performItemClick(null, 2, 2);
		atLine(host, a.listenService, swiped + 1);
		host.run(150);
		a.wordGrid.performItemClick(null, 0, 0);
		atLine(host, a.listenService, swiped);
		host.run(100);
		assertEquals(a.listenService.getCurrentIndex(), a.viewPager.getCurrentItem());
		assertEquals(R.drawable.appwidget_icon_pause_normal, icon(a.wordGrid.getChildAt(1)));
	}

	// 9
	@Test
	public void singleSentenceLoopSubtitleModeTempoAndRecordPanel() throws Exception {
		StepListenActivity a = open();
		// tempo early in the lesson: reopening it at its end would set tempo back
		tap(host, a.toolGrid, 2);
		assertEquals(1, a.listenService.getTempoMode());
		tap(host, a.toolGrid, 2);
		assertEquals(2, a.listenService.getTempoMode());
		tap(host, a.toolGrid, 2);
		assertEquals(0, a.listenService.getTempoMode());

		int sentence = a.currentIndex % 6 + 1;
		a.viewPager.setCurrentItem(sentence);
		tap(host, a.toolGrid, 0);
		assertTrue(a.listenService.isLineLoop());
		host.run(2500); // past the sentence's end
		assertEquals(sentence, a.listenService.getCurrentIndex());
		assertEquals(sentence, a.viewPager.getCurrentItem());
		tap(host, a.toolGrid, 0);
		assertFalse(a.listenService.isLineLoop());
		atLine(host, a.listenService, sentence + 1);

		tap(host, a.toolGrid, 1);
		assertEquals(2, a.app.getShowText());
		assertEquals("英", ShadowToast.getTextOfLatestToast());
		assertEquals(null, page(a).findViewById(4115));
		tap(host, a.toolGrid, 1);
		assertEquals(null, page(a).findViewById(4114));

		tap(host, a.toolGrid, 3);
		assertEquals(View.VISIBLE, a.recordLayout.getVisibility());
		tap(host, a.toolGrid, 3);
		assertEquals(View.GONE, a.recordLayout.getVisibility());
		// before the service is connected, the loop item does nothing
		a.listenService = null;
		tap(host, a.toolGrid, 0);
	}

	// 10
	@Test
	public void sentenceIsRecordedComparedSavedLookedUpMovedAndLeftForFullText() throws Exception {
		StepListenActivity a = open();
		tap(host, a.wordGrid, 1); // paused on the sentence shown
		int sentence = a.currentIndex;
		tap(host, a.toolGrid, 3);
		touch(a.recordButton, MotionEvent.ACTION_DOWN);
		host.run(1000);
		assertTrue(a.waveformRecorder.isRecording());
		touch(a.recordButton, MotionEvent.ACTION_UP);
		assertEquals("[播放原音..., 播放录音中..., 点击重放]", waveTexts(host, a.waveformView, "点击重放").toString());
		a.waveformView.setText("");
		a.findViewById(R.id.button2).performClick();
		assertEquals("[播放录音中..., 点击重放]", waveTexts(host, a.waveformView, "点击重放").toString());
		a.findViewById(R.id.button1).performClick();
		host.run(1000);
		assertEquals("文件保存完毕!", ShadowToast.getTextOfLatestToast());
		assertEquals(sentence, a.viewPager.getCurrentItem());
		assertEquals(View.VISIBLE, page(a).findViewById(4116).getVisibility());

		tapWord((TextView) page(a).findViewById(4114), 0);
		assertEquals(View.VISIBLE, a.errorLayout.getVisibility());
		host.app.sendBroadcast(new Intent("broadcast_search_word_result").putExtra("search_word", "good").putExtra("search_des", "adj. 好的"));
		host.app.sendBroadcast(new Intent("broadcast_search_word_result").putExtra("search_word", "well").putExtra("search_pho", "wel"));
		host.run(100);
		assertEquals(View.VISIBLE, a.wordLayout.getVisibility());
		assertEquals("[wel]", a.phoneticTextView.getText().toString());
		assertEquals("", a.descTextView.getText().toString());
		assertEquals(View.GONE, a.soundImage.getVisibility());
		idle(10000);
		assertEquals(View.GONE, a.wordLayout.getVisibility());
		assertEquals(View.GONE, a.errorLayout.getVisibility());

		SeekBar.OnSeekBarChangeListener seek = shadowOf(a.progressSeekBar).getOnSeekBarChangeListener();
		seek.onStartTrackingTouch(a.progressSeekBar);
		a.progressSeekBar.setProgress(3100);
		seek.onStopTrackingTouch(a.progressSeekBar);
		atLine(host, a.listenService, 3);
		host.run(100);
		a.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
		atLine(host, a.listenService, 2);
		host.run(100);
		assertEquals(a.listenService.getCurrentIndex(), a.viewPager.getCurrentItem());

		a.findViewById(R.id.imageView1).performClick();
		assertTrue(host.runUntil(FullListenActivity.class, 5000) instanceof FullListenActivity);
		assertTrue(a.isFinishing());
	}
}
