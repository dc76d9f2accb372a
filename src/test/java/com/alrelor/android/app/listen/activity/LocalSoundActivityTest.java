package com.alrelor.android.app.listen.activity;

import static com.alrelor.android.app.listen.activity.LocalListenActivityTest.clickItem;
import static com.alrelor.android.app.listen.activity.LocalListenActivityTest.confirmDialog;
import static com.alrelor.android.app.listen.activity.LocalListenActivityTest.openTile;
import static com.alrelor.android.app.listen.activity.LocalListenActivityTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alrelor.android.app.listen.AppHost;
import com.alrelor.android.app.listen.audio2.DzdDao;
import com.alrelor.android.app.listen.audio2.FavoriteDao;
import com.alrelor.android.app.listen.bean.FileItem;
import com.alrelor.android.app.listen.qqssxhy.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.concurrent.TimeUnit;

/** 本地音频: the .mp3 files found on storage or picked in the file browser, played in list order. */
@RunWith(RobolectricTestRunner.class)
public class LocalSoundActivityTest {

	private AppHost host;
	private File music;

	@Before
	public void setUp() throws Exception {
		host = new AppHost();
		// Clears storage statics left by another test class.
		LocalListenActivityTest.resetStorage();
		File root = Environment.getExternalStorageDirectory();
		music = new File(root, "music");
		new File(music, "empty").mkdirs();
		// A folder whose name starts with a dot must be skipped by the scan.
		for (String name : new String[] { "one", "two", ".hidden/three" }) {
			new File(music, name).getParentFile().mkdirs();
			Files.copy(LocalListenActivityTest.sampleMp3(), new File(music, name + ".mp3").toPath());
		}
		// A zero-length .mp3 must be skipped too.
		new File(music, "blank.mp3").createNewFile();
		Files.write(new File(music, "notes.txt").toPath(), "not audio".getBytes("UTF-8"));
	}

	@After
	public void tearDown() {
		host.stop();
	}

	private LocalSoundActivity openWith(String... files) {
		for (String name : files) {
			// Stored before the activity opens; the newest entry is listed first, so ("one",
			// "two") shows as two, one.
			new DzdDao(host.app).insert(new FileItem(new File(music, name)));
		}
		return (LocalSoundActivity) openTile(host, 1, LocalSoundActivity.class);
	}

	@Test
	public void scanFillsListWithMp3FilesFound() throws Exception {
		LocalSoundActivity a = openWith();
		assertEquals(View.VISIBLE, a.emptyHintLayout.getVisibility());
		a.findViewById(R.id.button1).performClick();
		// Waits up to about 5 seconds for the scan to show the list.
		for (int i = 0; i < 50 && a.songListView.getVisibility() != View.VISIBLE; i++) {
			host.run(100);
		}
		host.run(100);
		// the sample lesson's audio and music's two files; not the empty file, the text file or the hidden folder
		assertEquals(new HashSet<>(Arrays.asList("000_001", "one", "two")), new HashSet<>(texts(a.songListView, R.id.textView2)));
		assertEquals(3, new DzdDao(a).listByRowIdDesc().size());
		assertEquals(View.GONE, a.emptyHintLayout.getVisibility());
	}

	@Test
	public void fileBrowserAddsTickedFiles() throws Exception {
		LocalSoundActivity a = openWith();
		a.findViewById(R.id.button2).performClick();
		host.run(100);
		PopupWindow popup = a.getHelpPopup();
		assertTrue(popup.isShowing());
		ListView files = popup.getContentView().findViewById(R.id.listView1);
		clickItem(files, texts(files, R.id.textView1).indexOf("music"));
		host.run(100);
		files.getChildAt(texts(files, R.id.textView1).indexOf("two.mp3")).findViewById(R.id.checkBox1).performClick();
		// Item 0 of the popup's grid adds the ticked files and closes it.
		clickItem((AdapterView<?>) popup.getContentView().findViewById(R.id.gridView1), 0);
		host.run(100);
		assertFalse(popup.isShowing());
		assertEquals("成功添加了 1 个文件!", ShadowToast.getTextOfLatestToast());
		assertEquals(Arrays.asList("two"), texts(a.songListView, R.id.textView2));
	}

	@Test
	public void rowPlaysAndPlayBarFollowsTheList() throws Exception {
		LocalSoundActivity a = openWith("one.mp3", "two.mp3");
		assertEquals(Arrays.asList("two", "one"), texts(a.songListView, R.id.textView2));
		clickItem(a.songListView, 0);
		host.run(300);
		assertEquals(new File(music, "two.mp3").getPath(), a.listenService.getCurrentPath());
		assertEquals(1, a.listenService.getOpenType());
		assertEquals(View.VISIBLE, a.songListView.getChildAt(0).findViewById(R.id.imageView1).getVisibility());
		TextView title = a.playBar.findViewById(R.id.textViewP1);
		assertEquals("two.mp3", title.getText().toString());
		AdapterView<?> bar = a.playBar.findViewById(R.id.gridView1);
		clickItem(bar, 1);
		host.run(100);
		assertFalse(a.listenService.isPlaying());
		clickItem(bar, 1);
		host.run(100);
		assertTrue(a.listenService.isPlaying());
		clickItem(bar, 2);
		host.run(300);
		assertEquals(new File(music, "one.mp3").getPath(), a.listenService.getCurrentPath());
		assertEquals("one.mp3", title.getText().toString());
		assertEquals(View.VISIBLE, a.songListView.getChildAt(1).findViewById(R.id.imageView1).getVisibility());
		// Item 0 of the bar goes back to the previous song.
		clickItem(bar, 0);
		host.run(300);
		assertEquals(new File(music, "two.mp3").getPath(), a.listenService.getCurrentPath());
		clickItem(bar, 3);
		host.run(100);
		assertTrue(new FavoriteDao(a).existsPath(new File(music, "two.mp3").getPath()));
	}

	/** A finger held on a row past the long-press time, then lifted. */
	private void holdRow(ListView list, int position) {
		View row = list.getChildAt(position);
		long t = SystemClock.uptimeMillis();
		// y is taken from the row's top inside the list, since events go to the list, not the row.
		float x = row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		// Idling past tap time plus long-press time, with 100 ms to spare, lets the long press
		// fire before the finger lifts.
		shadowOf(Looper.getMainLooper()).idleFor(ViewConfiguration.getTapTimeout() + ViewConfiguration.getLongPressTimeout() + 100, TimeUnit.MILLISECONDS);
		// The up keeps the down's start time t, so it ends the same gesture.
		list.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
		host.run(300);
	}

	@Test
	public void longPressRemovesRowAndMenuClearsList() throws Exception {
		LocalSoundActivity a = openWith("one.mp3", "two.mp3");
		holdRow(a.songListView, 0);
		// the press only asks; it does not play the song as a tap does
		assertFalse(new File(music, "two.mp3").getPath().equals(a.listenService.getCurrentPath()));
		confirmDialog(host);
		assertEquals(Arrays.asList("one"), texts(a.songListView, R.id.textView2));
		// Removing the row leaves the file on storage.
		assertTrue(new File(music, "two.mp3").exists());
		// Menu item 2 clears the whole list.
		shadowOf(a).clickMenuItem(2);
		host.run(100);
		assertEquals(0, new DzdDao(a).listByRowIdDesc().size());
		assertEquals(View.VISIBLE, a.emptyHintLayout.getVisibility());
		assertEquals(View.GONE, a.songListView.getVisibility());
	}
}
