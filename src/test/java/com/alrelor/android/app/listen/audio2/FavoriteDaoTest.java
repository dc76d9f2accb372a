package com.alrelor.android.app.listen.audio2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.alrelor.android.app.listen.bean.FileItem;
import com.alrelor.android.app.listen.bean.TaskInfo;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FavoriteDaoTest {

	private final Context context = RuntimeEnvironment.getApplication();

	private static TaskInfo favorite(String name) {
		TaskInfo t = new TaskInfo();
		t.setTitle(name);
		// The fields are reused: path holds the file name and md5 holds the parent folder.
		// findByPath joins them as parent + separator + name.
		t.setUrl("artist");
		t.setPath(name + ".mp3");
		t.setMd5("/music");
		t.setSize(System.currentTimeMillis());
		return t;
	}

	@Test
	public void favouritesAreStoredListedSteppedAndRemoved() {
		FavoriteDao dao = new FavoriteDao(context);
		dao.add(favorite("a"));
		dao.add(favorite("b"));
		dao.add(favorite("c"));
		// A second "a" adds no row, so the count stays 3.
		dao.add(favorite("a"));
		assertEquals(3, dao.listAll().size());
		assertTrue(dao.existsByFileAndParent("b.mp3", "/music"));
		// Next and previous follow the order of adding: a, b, c.
		assertEquals("c.mp3", dao.findNext("b.mp3", "/music").getPath());
		assertEquals("a.mp3", dao.findPrevious("b.mp3", "/music").getPath());

		dao.deleteById(dao.findByPath("/music" + File.separator + "b.mp3").getId());
		assertFalse(dao.existsByFileAndParent("b.mp3", "/music"));
		dao.deleteAll();
		assertEquals(0, dao.listAll().size());
	}

	@Test
	public void localSoundsAreStoredListedSteppedAndRemoved() {
		DzdDao dao = new DzdDao(context);
		for (String name : new String[] { "a", "b", "c" }) {
			dao.insert(new FileItem(new File("/music/" + name + ".mp3")));
		}
		// A path already stored is not inserted again, and the insert returns 0.
		assertEquals(0, dao.insert(new FileItem(new File("/music/a.mp3"))));
		assertEquals(3, dao.listByRowIdDesc().size());
		// Newest row first.
		assertEquals("c.mp3", ((FileItem) dao.listByRowIdDesc().get(0)).getName());
		assertEquals(".mp3", ((FileItem) dao.listByRowIdDesc().get(0)).getExtension());
		assertEquals("c.mp3", dao.findNextItem("b.mp3", "/music").getName());
		// Next wraps from the last item back to the first.
		assertEquals("a.mp3", dao.findNextItem("c.mp3", "/music").getName());
		assertEquals("a.mp3", dao.findPreviousItem("b.mp3", "/music").getName());

		FileItem b = dao.findNextItem("a.mp3", "/music");
		// Items read back carry their row id in size.
		dao.deleteById(b.getSize());
		assertEquals(2, dao.listByRowIdDesc().size());
		dao.deleteAll();
		assertEquals(0, dao.listByRowIdDesc().size());
	}
}
