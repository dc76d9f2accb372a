package com.alrelor.android.app.listen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alrelor.android.app.listen.AppHost;
import com.alrelor.android.app.listen.audio2.FavoriteDao;
import com.alrelor.android.app.listen.audio3.ListenFiles;
import com.alrelor.android.app.listen.audio3.StorageUtils;
import com.alrelor.android.app.listen.qqssxhy.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/** 本地教材: courses in the listen folder, their lessons, playing, favourites, deleting and downloading audio. */
@RunWith(RobolectricTestRunner.class)
public class LocalListenActivityTest {

	private AppHost host;
	private File abc;

	@Before
	public void setUp() throws Exception {
		host = new AppHost();
		// Must run before getListenDir below, or the folder of an earlier test is returned and
		// this test's files land in old storage.
		resetStorage();
		File dir = new File(StorageUtils.getListenDir());
		abc = new File(dir, "abc");
		abc.mkdirs();
		// The course row takes its title from this name, and courseRow looks rows up by it.
		Files.write(new File(abc, "config.xml").toPath(), "<config><name>ABC Course</name></config>".getBytes("UTF-8"));
		lesson(abc, "abc_001", "Unit1-Hello", 0, true);
		// A study stamp 60 seconds before now, so abc_002 is the course's last studied lesson and
		// abc sorts ahead of the never-studied sample course.
		lesson(abc, "abc_002", "Unit1-Goodbye", (int) (System.currentTimeMillis() / 1000) - 60, true);
		// Not a .dzd, so the course still counts two lessons.
		Files.write(new File(abc, "notes.txt").toPath(), "not a lesson".getBytes("UTF-8"));
		// The empty folder and the folder holding only a text file must both be left out of the
		// course list.
		new File(dir, "empty").mkdirs();
		new File(dir, "misc").mkdirs();
		Files.write(new File(dir, "misc/readme.txt").toPath(), "not a lesson".getBytes("UTF-8"));
	}

	@After
	public void tearDown() {
		host.stop();
	}

	/** StorageUtils keeps the listen folder of an earlier test in a static; a new test has new storage. */
	static void resetStorage() throws Exception {
		// Both statics are cleared; passing null as the target is how a static field is set by
		// reflection.
		for (String name : new String[] { "storageDir", "cacheDirPath" }) {
			Field f = StorageUtils.class.getDeclaredField(name);
			f.setAccessible(true);
			f.set(null, null);
		}
	}

	/** A stand-in lesson (title line, then items, more than 512 bytes), its study stamp when count > 0, the sample mp3. */
	static void lesson(File dir, String name, String title, int count, boolean mp3) throws Exception {
		StringBuilder text = new StringBuilder(title).append('\n');
		// Each line is at least 39 UTF-8 bytes ("0", tab, 28 characters, tab, 第0句, newline), so 20
		// lines come to well over 512.
		for (int i = 0; i < 20; i++) {
			text.append(i * 400).append("\tLine number ").append(i).append(" of the lesson.\t第").append(i).append("句\n");
		}
		File f = new File(dir, name + ".dzd");
		try (DataOutputStream out = new DataOutputStream(new FileOutputStream(f))) {
			out.write(text.toString().getBytes(StandardCharsets.UTF_8));
			// With count 0 no trailer is written and the lesson has no study stamp.
			if (count > 0) {
				// Trailer: a zero byte, "ext", the count as a big-endian 4-byte int, then 12 zero
				// bytes, 20 bytes in all.
				out.write(new byte[] { 0, 'e', 'x', 't' });
				out.writeInt(count);
				out.write(new byte[12]);
			}
		}
		if (mp3) {
			Files.copy(sampleMp3(), new File(dir, name + ".mp3").toPath());
		}
	}

	static Path sampleMp3() {
		// Relative path, resolved against the directory the tests run in.
		return Paths.get("stubs/server/content/w.audiolearn.example/Product/B001/000/tsw/000_001.mp3");
	}

	/** From the start to the main screen, then the tile, as a user does. */
	static Activity openTile(AppHost host, int tile, Class<? extends Activity> cls) {
		host.launch();
		// Start-up may take a while, so up to 30 seconds are allowed to reach the main screen.
		Activity main = host.runUntil(MainActivity.class, 30000);
		((ViewGroup) main.findViewById(R.id.mainGridView1)).getChildAt(tile).performClick();
		Activity a = host.runUntil(cls, 10000);
		host.run(200);
		return a;
	}

	static void clickItem(AdapterView<?> list, int position) {
		// Children are indexed from the first visible row, so a position scrolled out of view
		// gives a null row.
		View row = list.getChildAt(position - list.getFirstVisiblePosition());
		list.performItemClick(row, position, position);
	}

	/** What a list does on a long press of a row. */
	static void longClickItem(AdapterView<?> list, int position) {
		View row = list.getChildAt(position - list.getFirstVisiblePosition());
		// The listener is called directly, with no touch, so the list must have a long-click
		// listener set.
		list.getOnItemLongClickListener().onItemLongClick(list, row, position, position);
	}

	static void confirmDialog(AppHost host) {
		AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		host.run(200);
	}

	static int imageRes(ImageView v) {
		// The resource the drawable was made from, compared against R.drawable ids.
		return shadowOf(v.getDrawable()).getCreatedFromResId();
	}

	static View row(ListView list, int i) {
		// A child index, which matches the row position only while the list is not scrolled.
		return list.getChildAt(i);
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	static List<String> texts(ListView list, int id) {
		List<String> texts = new ArrayList<>();
		for (int i = 0; i < list.getChildCount(); i++) {
			texts.add(text(list.getChildAt(i), id));
		}
		return texts;
	}

	private static View courseRow(LocalListenActivity a, String title) {
		// A missing title gives indexOf -1, and getChildAt(-1) returns null, which the delete test
		// checks for.
		return a.localListView.getChildAt(texts(a.localListView, R.id.textView1).indexOf(title));
	}

	private LocalListenActivity openAbc() {
		LocalListenActivity a = (LocalListenActivity) openTile(host, 0, LocalListenActivity.class);
		courseRow(a, "ABC Course").performClick();
		host.run(200);
		return a;
	}

	@Test
	public void coursesAreListedWithNameCountAndLastLesson() throws Exception {
		LocalListenActivity a = (LocalListenActivity) openTile(host, 0, LocalListenActivity.class);
		assertEquals(View.VISIBLE, a.localListView.getVisibility());
		assertEquals(View.GONE, a.loadingLayout.getVisibility());
		// the sample course and abc; the empty folder and the folder without lessons are left out
		assertEquals(2, a.localListView.getChildCount());
		// one scan per visit, not one after another
		Object scanned = a.items;
		// Another run of the loop must not replace the scanned items with a fresh object.
		host.run(200);
		assertSame(scanned, a.items);
		View abcRow = courseRow(a, "ABC Course");
		assertEquals("2个课件", text(abcRow, R.id.textView2));
		assertEquals("Unit1-Goodbye", text(abcRow, R.id.textView4));
		// the row's play icon plays the course's last studied lesson
		abcRow.findViewById(R.id.imageView2).performClick();
		host.run(300);
		assertEquals(new File(abc, "abc_002.dzd").getPath(), a.listenService.getCurrentPath());
		// Lessons from a course open with type 0; local audio uses 1 and favourites 2.
		assertEquals(0, a.listenService.getOpenType());
		assertTrue(a.listenService.isPlaying());
	}

	@Test
	public void courseAddedWhileShownAppearsWithTheScansRefresh() throws Exception {
		LocalListenActivity a = (LocalListenActivity) openTile(host, 0, LocalListenActivity.class);
		File xyz = new File(abc.getParentFile(), "xyz");
		xyz.mkdirs();
		lesson(xyz, "xyz_001", "Unit1-New", 0, false);
		// The scan runs on its own thread and is joined, so it has finished, but its refresh is
		// still queued on the UI thread.
		Thread scan = new Thread(new LoadListTask(a, StorageUtils.getListenDir()));
		scan.start();
		scan.join();
		// until the scan's refresh runs on the UI thread, the adapter reports what the list was told of
		assertEquals(2, a.localListView.getAdapter().getCount());
		host.run(100);
		assertEquals(3, a.localListView.getChildCount());
	}

	@Test
	public void lessonPlaysAndIsMarkedAndBackReturnsToCourses() throws Exception {
		LocalListenActivity a = openAbc();
		assertEquals(View.GONE, a.localListView.getVisibility());
		ListView lessons = a.secondListView;
		assertEquals(3, lessons.getChildCount());
		// A lesson title splits at '-': the part before it heads a group row with the lesson
		// count, the part after it names the lesson row.
		assertEquals("Unit1 (2个课件)", text(row(lessons, 0), R.id.textView1));
		assertEquals("Hello", text(row(lessons, 1), R.id.textView1));
		assertEquals("Goodbye", text(row(lessons, 2), R.id.textView1));
		row(lessons, 1).performClick();
		host.run(300);
		assertEquals(new File(abc, "abc_001.dzd").getPath(), a.listenService.getCurrentPath());
		assertEquals(0, a.listenService.getOpenType());
		assertTrue(a.listenService.isPlaying());
		assertEquals(View.VISIBLE, row(lessons, 1).findViewById(R.id.imageView1).getVisibility());
		assertEquals(View.GONE, row(lessons, 2).findViewById(R.id.imageView1).getVisibility());
		// A full press, down then up; the first back leaves the lesson list for the courses
		// instead of closing the activity.
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		host.run(100);
		assertEquals(View.VISIBLE, a.localListView.getVisibility());
		assertEquals(View.GONE, a.secondListView.getVisibility());
		assertFalse(a.isFinishing());
		courseRow(a, "ABC Course").performClick();
		host.run(100);
		// The header's back icon must do the same as the back key.
		a.findViewById(R.id.imageView0).performClick();
		host.run(100);
		assertEquals(View.VISIBLE, a.localListView.getVisibility());
		assertEquals(View.GONE, a.secondListView.getVisibility());
	}

	@Test
	public void starAddsAndRemovesFavourite() throws Exception {
		LocalListenActivity a = openAbc();
		File hello = new File(abc, "abc_001.dzd");
		ImageView star = row(a.secondListView, 1).findViewById(R.id.imageView2);
		assertEquals(R.drawable.icon_focused_unselected, imageRes(star));
		star.performClick();
		host.run(100);
		assertTrue(new FavoriteDao(a).existsPath(hello.getPath()));
		// The favourite stores only the file name as its url.
		assertEquals("abc_001.dzd", new FavoriteDao(a).findByPath(hello.getPath()).getUrl());
		// Looked up again, as the click may have rebuilt the row.
		star = row(a.secondListView, 1).findViewById(R.id.imageView2);
		assertEquals(R.drawable.icon_focused_selected, imageRes(star));
		star.performClick();
		host.run(100);
		assertFalse(new FavoriteDao(a).existsPath(hello.getPath()));
	}

	@Test
	public void longPressDeletesLessonThenWholeCourse() throws Exception {
		LocalListenActivity a = openAbc();
		// the press is consumed, so the row's click (opening the lesson) does not follow it
		assertTrue(row(a.secondListView, 2).performLongClick());
		confirmDialog(host);
		assertFalse(new File(abc, "abc_002.dzd").exists());
		// the delete returns to the course list, where the course counts what is left
		assertEquals(View.VISIBLE, a.localListView.getVisibility());
		assertEquals("1个课件", text(courseRow(a, "ABC Course"), R.id.textView2));
		assertTrue(courseRow(a, "ABC Course").performLongClick());
		confirmDialog(host);
		host.run(300);
		assertFalse(new File(abc, "abc_001.dzd").exists());
		assertEquals(1, a.localListView.getChildCount());
		assertEquals(null, courseRow(a, "ABC Course"));
	}

	@Test
	public void headerButtonDownloadsMissingAudioWithProgressPopupOrFailsWhereServerLacksIt() throws Exception {
		// This lesson has no audio on the server, so its download must fail.
		lesson(abc, "abc_003", "Unit1-Missing", 0, false);
		LocalListenActivity a = (LocalListenActivity) openTile(host, 0, LocalListenActivity.class);
		// The sample course's audio is deleted so the download has one file to fetch; the assert
		// proves it was there.
		File mp3 = new File(StorageUtils.getMp3FilePath(ListenFiles.getDzdFile()));
		assertTrue(mp3.delete());
		// The sample course is never studied, so it is listed after abc.
		a.localListView.getChildAt(1).performClick(); // the sample course: never studied, so listed after abc
		host.run(200);
		row(a.secondListView, 0).findViewById(R.id.button1).performClick();
		PopupWindow popup = a.getHelpPopup();
		assertTrue(popup.isShowing());
		waitWhileShowing(popup);
		assertEquals("1/1", text(popup.getContentView(), R.id.textView11));
		assertEquals("音频文件已全部下载完毕!", ShadowToast.getTextOfLatestToast());
		// The fetched file must match the server file byte for byte in length.
		assertEquals(Files.size(sampleMp3()), mp3.length());
		a.findViewById(R.id.imageView0).performClick();
		courseRow(a, "ABC Course").performClick();
		host.run(200);
		row(a.secondListView, 0).findViewById(R.id.button1).performClick();
		assertTrue(popup.isShowing());
		waitWhileShowing(popup);
		assertFalse(new File(abc, "abc_003.mp3").exists());
		assertEquals("网络错误,文件下载失败!", ShadowToast.getTextOfLatestToast());
	}

	private void waitWhileShowing(PopupWindow popup) {
		// At most 100 runs of 100 ms, about 10 seconds, before the popup must be gone.
		for (int i = 0; i < 100 && popup.isShowing(); i++) {
			host.run(100);
		}
		assertFalse(popup.isShowing());
	}

	@Test
	public void playBarShowsLessonAndPlaysPausesNextsAndStars() throws Exception {
		LocalListenActivity a = openAbc();
		row(a.secondListView, 1).performClick();
		host.run(300);
		TextView title = a.playBar.findViewById(R.id.textViewP1);
		assertEquals("Unit1-Hello", title.getText().toString());
		AdapterView<?> grid = a.playBar.findViewById(R.id.gridView1);
		clickItem(grid, 1);
		host.run(100);
		assertFalse(a.listenService.isPlaying());
		assertEquals(R.drawable.ic_appwidget_music_play, imageRes(grid.getChildAt(1).findViewById(R.id.imageView1)));
		clickItem(grid, 1);
		host.run(100);
		assertTrue(a.listenService.isPlaying());
		clickItem(grid, 2);
		host.run(300);
		assertEquals(new File(abc, "abc_002.dzd").getPath(), a.listenService.getCurrentPath());
		assertEquals("Unit1-Goodbye", title.getText().toString());
		assertEquals(View.VISIBLE, row(a.secondListView, 2).findViewById(R.id.imageView1).getVisibility());
		clickItem(grid, 3);
		host.run(100);
		assertTrue(new FavoriteDao(a).existsPath(new File(abc, "abc_002.dzd").getPath()));
		assertEquals(R.drawable.icon_focused_selected, imageRes(grid.getChildAt(3).findViewById(R.id.imageView1)));
	}
}
