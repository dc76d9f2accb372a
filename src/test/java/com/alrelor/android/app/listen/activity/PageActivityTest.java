package com.alrelor.android.app.listen.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alrelor.android.a.b.popup.GalleryPlugin;
import com.alrelor.android.a.b.popup.LayoutMetrics;
import com.alrelor.android.app.listen.AppHost;
import com.alrelor.android.app.listen.audio3.StorageUtils;
import com.alrelor.android.app.listen.bean.CourseInfo;
import com.alrelor.android.app.listen.qqssxhy.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** 教材: the catalogue page from the stand-in server, its links, lesson download and banner. */
@RunWith(RobolectricTestRunner.class)
public class PageActivityTest {

	/**
	 * Image cache files are named by the MD5 key of HOME plus the image path.
	 */
	static final String HOME = "http://www.app-home.example/";
	private AppHost host;

	@Before
	public void setUp() throws Exception {
		host = new AppHost();
	}

	@After
	public void tearDown() {
		host.stop();
	}

	/** From the main screen's tab bar to the catalogue, until its page is shown. */
	private PageActivity openPage() {
		host.launch();
		MainActivity main = (MainActivity) host.runUntil(MainActivity.class, 10000);
		GridView tabs = (GridView) main.findViewById(R.id.gridView1);
		// Tab 1 opens the catalogue.
		tabs.performItemClick(null, 1, 1);
		PageActivity page = (PageActivity) host.runUntil(PageActivity.class, 5000);
		// Polls up to 50 × 100 ms = 5 s until the page has built its content.
		for (int i = 0; i < 50 && page.contentLayout.getChildCount() == 0; i++) {
			host.run(100);
		}
		return page;
	}

	static List<View> views(View root, Class<?> cls) {
		List<View> found = new ArrayList<>();
		if (cls.isInstance(root)) {
			found.add(root);
		}
		// Children of AdapterViews are not searched, so list and gallery rows are neither counted
		// nor clickable through click().
		if (root instanceof ViewGroup && !(root instanceof android.widget.AdapterView)) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				found.addAll(views(((ViewGroup) root).getChildAt(i), cls));
			}
		}
		return found;
	}

	/** Clicks the text, or the nearest clickable view holding it. */
	static void click(View root, String text) {
		// Only texts found by views() match, so a text inside a list row fails the test.
		for (View v : views(root, TextView.class)) {
			if (text.equals(((TextView) v).getText().toString())) {
				while (!v.hasOnClickListeners()) {
					v = (View) v.getParent();
				}
				v.performClick();
				return;
			}
		}
		fail("no " + text);
	}

	/** The Back key pressed and let go. */
	static void back(android.app.Activity a) {
		// Sends both halves so the screen sees Back whether it reacts on key down or key up.
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void catalogueIsBuiltIntoPluginViewsWithImagesCached() throws Exception {
		PageActivity page = openPage();
		assertEquals(View.VISIBLE, page.contentLayout.getVisibility());
		assertEquals(View.GONE, page.errorLayout.getVisibility());
		// The page is a ScrollView around one group whose children are the blocks.
		ViewGroup blocks = (ViewGroup) ((ScrollView) page.contentLayout.getChildAt(0)).getChildAt(0);
		assertEquals(9, blocks.getChildCount());
		assertEquals(1, views(blocks, ViewPager.class).size());
		assertEquals(1, views(blocks, android.widget.Gallery.class).size());
		for (String text : new String[] { "推荐课程", "更多..", "新概念英语一", "英语维基", "全部课程", "说明", "加载更多" }) {
			assertFalse(text, views(blocks, TextView.class).stream()
					.noneMatch(v -> text.equals(((TextView) v).getText().toString())));
		}
		host.run(500);
		for (String img : new String[] { "i/b1.png", "i/b2.png", "i/c1.png", "i/c2.png" }) {
			// A cache file longer than 32 bytes shows the image was actually fetched and written,
			// not just created.
			assertTrue(img, new File(StorageUtils.getCacheDir(), StorageUtils.getMd5Key(HOME + img)).length() > 32);
		}
		// the ImageView block shows the downloaded bitmap in place of the placeholder
		ImageView banner = (ImageView) views(blocks.getChildAt(6), ImageView.class).get(0);
		assertEquals(32, banner.getDrawable().getIntrinsicWidth());
	}

	@Test
	public void failingPageShowsErrorView() {
		// Stops the host first so loading the page fails. The error view is checked after 3 s.
		host.stop();
		PageActivity page = openPage();
		host.run(3000);
		assertEquals(View.VISIBLE, page.errorLayout.getVisibility());
		assertEquals(View.GONE, page.contentLayout.getVisibility());
		assertEquals("读取页面信息失败!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void linkOpensNextPageAndBackReturns() {
		PageActivity page = openPage();
		click(page.contentLayout, "加载更多");
		host.run(500);
		View second = page.contentLayout.getChildAt(0);
		assertFalse(second instanceof ScrollView);
		assertEquals(3, views(second, android.widget.AbsListView.class).size());
		assertEquals(1, ((ListView) views(second, ListView.class).get(0)).getAdapter().getCount());
		// the discarded page's banner lets go of its receiver; the rebuilt one holds its own
		assertTrue(shadowOf(host.app).getReceiversForIntent(new Intent(PageActivity.ACTION_UI_BROADCAST)).isEmpty());
		back(page);
		host.run(200);
		assertTrue(page.contentLayout.getChildAt(0) instanceof ScrollView);
		assertEquals(1, page.pageList.size());
		// After Back the restored page's banner registers exactly one receiver again.
		assertEquals(1, shadowOf(host.app).getReceiversForIntent(new Intent(PageActivity.ACTION_UI_BROADCAST)).size());
		assertSame(page, host.top());
	}

	@Test
	public void twoItemGalleryDoesNotJumpBetweenItsEnds() throws Exception {
		org.w3c.dom.Element view = javax.xml.parsers.DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(
				new java.io.ByteArrayInputStream(("<view type=\"ImageGallery\"><item img=\"" + HOME + "i/c1.png\"/><item img=\""
						+ HOME + "i/c2.png\"/></view>").getBytes())).getDocumentElement();
		Gallery gallery = (Gallery) new GalleryPlugin(host.app, view, new LayoutMetrics(480, 800), null).createView();
		// An unchanged last scheduled time means selecting the item posted nothing new.
		java.time.Duration last = shadowOf(Looper.getMainLooper()).getLastScheduledTaskTime();
		// selecting the last item, which is also the second, schedules no jump to the first
		gallery.getOnItemSelectedListener().onItemSelected(gallery, null, 1, 0);
		assertEquals(last, shadowOf(Looper.getMainLooper()).getLastScheduledTaskTime());
	}

	@Test
	public void downLinkUnpacksLessonAndLocalListenListsItsCourse() {
		// Deleting the archive forces a real download instead of reusing an earlier one.
		new File(StorageUtils.getListenDir(), "101.zip").delete();
		PageActivity page = openPage();
		click(page.contentLayout, "新概念英语一");
		// Runs the posted click work so the loading bar is visible before the download ends.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, page.loadingBar.getVisibility());
		LocalListenActivity local = (LocalListenActivity) host.runUntil(LocalListenActivity.class, 5000);
		String dir = StorageUtils.getListenDir();
		// The .td file is gone and the archive has its full length, so the finished download was
		// renamed.
		assertFalse(new File(dir, "101.zip.td").exists());
		assertEquals(14615, new File(dir, "101.zip").length());
		assertTrue(new File(dir, "101/101_001.dzd").isFile());
		assertTrue(new File(dir, "101/101_001.mp3").isFile());
		assertEquals("下载成功!", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, page.loadingBar.getVisibility());
		host.run(500);
		assertTrue(local.items.stream().anyMatch(c -> "新概念英语一".equals(((CourseInfo) c).getTitle())));
	}

	/** Unpacks a lesson archive holding only the file entry name, as it arrives from a download. */
	private void unpack(PageActivity page, String name, String entry) throws Exception {
		File td = new File(StorageUtils.getListenDir(), name + ".td");
		// Writes the archive under the .td name, as a download in progress has it.
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(td))) {
			zip.putNextEntry(new ZipEntry(entry));
			zip.write("Lesson 2\n".getBytes());
		}
		// The task's size equals the file's length, so the completed download passes its size
		// check.
		new DownloadCompleteCallback(new DownloadTask(new LinkClickHandler(page), name, HOME + "f/" + name, td.length()),
				td, new File(StorageUtils.getListenDir(), name)).onComplete();
		host.run(200);
	}

	@Test
	public void archiveWithoutFolderEntriesUnpacksAndAFailedUnpackIsNoSuccess() throws Exception {
		PageActivity page = openPage();
		String dir = StorageUtils.getListenDir();
		// Deleted first so the isFile check proves this unpack produced it.
		new File(dir, "102/102_001.dzd").delete();
		unpack(page, "102.zip", "102/102_001.dzd");
		assertTrue(new File(dir, "102/102_001.dzd").isFile());
		assertEquals("下载成功!", ShadowToast.getTextOfLatestToast());
		assertTrue(host.top() instanceof LocalListenActivity);
		host.top().finish();
		host.run(200);
		// a file where the lesson's folder goes
		new File(dir, "103").delete();
		new File(dir, "103").createNewFile();
		unpack(page, "103.zip", "103/103_001.dzd");
		assertEquals("下载失败!", ShadowToast.getTextOfLatestToast());
		assertSame(page, host.top());
	}

	@Test
	public void zeroSizeAndFailedDownloadsTellTheUser() {
		PageActivity page = openPage();
		// A 4097 message carrying PAGE_DATA rebuilds the page from this XML.
		Message m = page.pageHandler.obtainMessage(4097);
		Bundle b = new Bundle();
		b.putByteArray("PAGE_DATA", ("<page><view type=\"TextGroup\">"
				+ "<item title=\"zero\" onclick=\"down\" fileName=\"z.zip\" fileSize=\"0\" fileDownUrl=\"" + HOME + "f/101.zip\"/>"
				+ "<item title=\"gone\" onclick=\"down\" fileName=\"g.zip\" fileSize=\"10\" fileDownUrl=\"http://www.nowhere.example/f/g.zip\"/>"
				+ "</view></page>").getBytes());
		m.setData(b);
		page.pageHandler.sendMessage(m);
		host.run(100);
		// A size of 0 is refused before any download starts, and the loading bar does not stay.
		click(page.contentLayout, "zero");
		assertEquals("文件的大小有误,下载失败!", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, page.loadingBar.getVisibility());
		click(page.contentLayout, "gone");
		host.run(1000);
		assertEquals("下载失败!", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, page.loadingBar.getVisibility());
		// A failed download leaves no file under its final name.
		assertFalse(new File(StorageUtils.getListenDir(), "g.zip").exists());
		assertSame(page, host.top());
	}

	@Test
	public void webViwAndExplorerLinksOpenTheirUrl() {
		PageActivity page = openPage();
		click(page.contentLayout, "听力题库");
		host.run(100);
		Intent view = host.outside.get(host.outside.size() - 1);
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("http://www.study.example/EnglishListen/main.jsp", view.getDataString());
		click(page.contentLayout, "英语维基");
		WebActivity web = (WebActivity) host.runUntil(WebActivity.class, 3000);
		assertEquals("http://www.listenwiki.example/wiki/m/index", web.getIntent().getStringExtra("WEB_URL"));
		// The wiki link opens inside the app with the tab bar hidden.
		assertEquals(View.GONE, web.findViewById(R.id.gridView1).getVisibility());
	}

	@Test
	public void bannerMovesWithTheAlarmAndStopsWhenThePageCloses() {
		// Alarms fire as the looper idles, so every 5 s the banner moves on. With two items it
		// goes 0 → 1 → 0.
		ShadowAlarmManager.setAutoSchedule(true);
		PageActivity page = openPage();
		ViewPager pager = (ViewPager) views(page.contentLayout, ViewPager.class).get(0);
		assertEquals(0, pager.getCurrentItem());
		shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS);
		assertEquals(1, pager.getCurrentItem());
		shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS);
		assertEquals(0, pager.getCurrentItem());
		back(page);
		host.run(100);
		assertTrue(page.isDestroyed());
		assertTrue(shadowOf(host.app).getReceiversForIntent(new Intent(PageActivity.ACTION_UI_BROADCAST)).isEmpty());
		AlarmManager am = (AlarmManager) host.app.getSystemService(Context.ALARM_SERVICE);
		// Closing the page leaves neither a receiver nor an alarm behind.
		assertNull(shadowOf(am).peekNextScheduledAlarm());
	}
}
