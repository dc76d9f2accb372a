package com.alrelor.android.app.listen.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import com.alrelor.android.app.listen.AppHost;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The update check and the notice at start, and the update check from the menu. */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTaskTest {

	private AppHost host;
	private HttpServer vendor;
	private final List<String> posted = Collections.synchronizedList(new ArrayList<>());

	@Before
	public void setUp() throws Exception {
		host = new AppHost();
	}

	@After
	public void tearDown() {
		if (vendor != null) {
			vendor.stop(0);
		}
		host.stop();
	}

	/**
	 * The vendor's server with news: answers the update check with update, the notice check with notice unless
	 * that notice's version was posted, and keeps every request (path and body).
	 */
	private void vendorAnswers(String update, String notice, String noticeVersion) throws Exception {
		vendor = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		vendor.createContext("/", ex -> {
			String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			String path = ex.getRequestURI().getPath();
			posted.add(path + " " + body);
			String answer = path.endsWith("Update.jsp") ? update : path.endsWith("Ad.jsp")
					&& !body.contains("adVersion=" + noticeVersion) ? notice : "{\"msg\":\"old\"}";
			byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
			ex.sendResponseHeaders(200, bytes.length);
			try (OutputStream out = ex.getResponseBody()) {
				out.write(bytes);
			}
		});
		vendor.start();
		System.setProperty("http.proxyPort", String.valueOf(vendor.getAddress().getPort()));
	}

	private MainActivity start() {
		host.launch();
		MainActivity main = (MainActivity) host.runUntil(MainActivity.class, 10000);
		host.run(1000);
		return main;
	}

	@Test
	public void updateCheckIsSilentAtStartAndAnswersFromTheMenu() {
		MainActivity main = start();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		shadowOf(main).clickMenuItem(0);
		assertEquals("检查更新中...", ShadowToast.getTextOfLatestToast());
		host.run(1000);
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("提示", shadowOf(d).getTitle().toString());
		assertEquals("当前已是最新版本!", shadowOf(d).getMessage().toString());
	}

	@Test
	public void newVersionIsOfferedWithItsLink() throws Exception {
		vendorAnswers("{\"msg\":\"update\",\"version\":\"1.1\",\"size\":\"2 MB\",\"content\":\"修正错误\","
				+ "\"determineUrl\":\"http://www.vendor.example/android/listen.apk\"}", "{\"msg\":\"old\"}", "0");
		start();
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("有新版本了!", shadowOf(d).getTitle().toString());
		assertEquals("版本编号:1.1\n文件大小:2 MB\n修正错误", shadowOf(d).getMessage().toString());
		d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		host.run(100);
		Intent view = host.outside.get(host.outside.size() - 1);
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("http://www.vendor.example/android/listen.apk", view.getDataString());
	}

	@Test
	public void newNoticeShowsOnceAndItsCancelPostsTheCancelUrl() throws Exception {
		vendorAnswers("{\"msg\":\"cancel\"}", "{\"msg\":\"new\",\"version\":\"3\",\"title\":\"新课上线\",\"content\":\"新概念英语一\","
				+ "\"determineText\":\"去看看\",\"cancelText\":\"不再提示\",\"determineUrl\":\"http://www.app-home.example/mxml/list.jsp\","
				+ "\"cancelUrl\":\"http://www.vendor.example/android/AdCancel.jsp\"}", "3");
		MainActivity main = start();
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("新课上线", shadowOf(d).getTitle().toString());
		assertEquals("不再提示", d.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
		assertEquals(3, main.getSharedPreferences("ListenConfigParams", 0).getInt("settings_ad_version", 0));
		d.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		host.run(500);
		assertTrue(posted.contains("/android/AdCancel.jsp " + new String(main.deviceInfo.getPostData())));

		new AdConfigTask(main).run();
		host.run(100);
		assertTrue(posted.get(posted.size() - 1).startsWith("/android/AndroidListenAd.jsp adVersion=3&version="));
		assertSame(d, ShadowAlertDialog.getLatestAlertDialog());
	}
}
