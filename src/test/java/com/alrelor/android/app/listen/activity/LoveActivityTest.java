package com.alrelor.android.app.listen.activity;

import static com.alrelor.android.app.listen.activity.LocalListenActivityTest.clickItem;
import static com.alrelor.android.app.listen.activity.LocalListenActivityTest.confirmDialog;
import static com.alrelor.android.app.listen.activity.LocalListenActivityTest.longClickItem;
import static com.alrelor.android.app.listen.activity.LocalListenActivityTest.openTile;
import static com.alrelor.android.app.listen.activity.LocalListenActivityTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alrelor.android.app.listen.AppHost;
import com.alrelor.android.app.listen.audio2.FavoriteDao;
import com.alrelor.android.app.listen.audio3.StorageUtils;
import com.alrelor.android.app.listen.bean.TaskInfo;
import com.alrelor.android.app.listen.qqssxhy.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/** 我的最爱: the favourites, played in list order, removed one by one or all at once. */
@RunWith(RobolectricTestRunner.class)
public class LoveActivityTest {

	private AppHost host;
	private File dir;

	@Before
	public void setUp() throws Exception {
		host = new AppHost();
		LocalListenActivityTest.resetStorage();
		dir = new File(StorageUtils.getListenDir(), "abc");
		dir.mkdirs();
		LocalListenActivityTest.lesson(dir, "abc_001", "Unit1-Hello", 0, true);
		LocalListenActivityTest.lesson(dir, "abc_002", "Unit1-Goodbye", 0, true);
		// listed newest first
		favourite("gone.dzd", "Deleted lesson");
		favourite("abc_002.dzd", "Unit1-Goodbye");
		favourite("abc_001.dzd", "Unit1-Hello");
	}

	@After
	public void tearDown() {
		host.stop();
	}

	/** A favourite as the star stores it (MyActivity.updateFileRecord). */
	private void favourite(String name, String title) {
		TaskInfo t = new TaskInfo();
		t.setTitle(title);
		t.setPath(name);
		// As the star stores it: the folder goes in md5 and the file name in path, and the file
		// played is the folder joined with the name.
		t.setMd5(dir.getPath());
		// The add time in milliseconds orders the list newest first.
		t.setSize(System.currentTimeMillis());
		new FavoriteDao(host.app).add(t);
	}

	private static List<String> titles(ListView list) {
		return texts(list, R.id.textView2);
	}

	@Test
	public void favouritesListedAndRowPlaysWithPlayBarFollowing() throws Exception {
		LoveActivity a = (LoveActivity) openTile(host, 2, LoveActivity.class);
		assertEquals(Arrays.asList("Unit1-Hello", "Unit1-Goodbye", "Deleted lesson"), titles(a.loveListView));
		// a favourite whose file is gone can't be played
		assertFalse(a.loveListView.getAdapter().isEnabled(2));
		clickItem(a.loveListView, 0);
		host.run(300);
		assertEquals(new File(dir, "abc_001.dzd").getPath(), a.listenService.getCurrentPath());
		// Favourites open with type 2.
		assertEquals(2, a.listenService.getOpenType());
		assertEquals(View.VISIBLE, a.loveListView.getChildAt(0).findViewById(R.id.imageView1).getVisibility());
		TextView title = a.playBar.findViewById(R.id.textViewP1);
		assertEquals("Unit1-Hello", title.getText().toString());
		AdapterView<?> bar = a.playBar.findViewById(R.id.gridView1);
		clickItem(bar, 1);
		host.run(100);
		assertFalse(a.listenService.isPlaying());
		clickItem(bar, 1);
		host.run(100);
		assertTrue(a.listenService.isPlaying());
		clickItem(bar, 2);
		host.run(300);
		assertEquals(new File(dir, "abc_002.dzd").getPath(), a.listenService.getCurrentPath());
		assertEquals("Unit1-Goodbye", title.getText().toString());
		assertEquals(View.VISIBLE, a.loveListView.getChildAt(1).findViewById(R.id.imageView1).getVisibility());
		// the star of the play bar removes the lesson playing from the favourites
		clickItem(bar, 3);
		host.run(100);
		// Only the playing lesson is removed; the others keep their order.
		assertEquals(Arrays.asList("Unit1-Hello", "Deleted lesson"), titles(a.loveListView));
	}

	@Test
	public void longPressRemovesOneAndMenuClearsThem() throws Exception {
		LoveActivity a = (LoveActivity) openTile(host, 2, LoveActivity.class);
		// Called through the listener, so no touch timing is needed.
		longClickItem(a.loveListView, 0);
		confirmDialog(host);
		assertEquals(Arrays.asList("Unit1-Goodbye", "Deleted lesson"), titles(a.loveListView));
		// Removing a favourite keeps the lesson file.
		assertTrue(new File(dir, "abc_001.dzd").exists());
		// Menu item 0 removes every favourite.
		shadowOf(a).clickMenuItem(0);
		host.run(100);
		assertEquals(0, new FavoriteDao(a).listAll().size());
		assertEquals(View.VISIBLE, a.emptyHintLayout.getVisibility());
		assertEquals(View.GONE, a.loveListView.getVisibility());
	}
}
