package com.alrelor.android.app.listen.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alrelor.android.app.listen.AppHost;
import com.alrelor.android.app.listen.audio3.StorageUtils;
import com.alrelor.android.app.listen.qqssxhy.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** 更多 (WebActivity) and 题库 (WebListenActivity): Robolectric's WebView loads nothing, so what the app hands it is checked. */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

	/**
	 * The audio link both download tests use; its local copy sits at
	 * StorageUtils.buildLocalPath(MP3).
	 */
	static final String MP3 = "http://www.listenwiki.example/wiki/m/word1.mp3";
	private AppHost host;

	/** Keeps what the app posts (Robolectric's WebView keeps no post). */
	public static class PostedWebView extends WebView {
		String url;
		byte[] body;

		public PostedWebView(Context context, AttributeSet attrs) {
			super(context, attrs);
		}

		@Override
		public void postUrl(String url, byte[] body) {
			this.url = url;
			this.body = body;
			// The post still goes on to WebView, so the override only records it and changes
			// nothing else.
			super.postUrl(url, body);
		}
	}

	@Before
	public void setUp() throws Exception {
		host = new AppHost();
		host.launch();
		// Each test starts only once MainActivity is up, waiting at most 10000 ms.
		host.runUntil(MainActivity.class, 10000);
	}

	@After
	public void tearDown() {
		host.stop();
	}

	/** Opens the tab as its tab-bar intent does, its layout's WebView being a PostedWebView. */
	private <T extends MyActivity> T open(Class<T> cls) {
		ActivityController<T> c = Robolectric.buildActivity(cls, new Intent(host.app, cls));
		// The factory must be set before setup(), because setup() inflates the layout. Set any
		// later, the layout holds a plain WebView and the casts to PostedWebView fail.
		c.get().getLayoutInflater().setFactory2(new LayoutInflater.Factory2() {
			public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
				// Null lets the inflater build every other view the usual way.
				return "WebView".equals(name) ? new PostedWebView(context, attrs) : null;
			}

			public View onCreateView(String name, Context context, AttributeSet attrs) {
				// The older entry point has no parent, so it forwards with null.
				return onCreateView(null, name, context, attrs);
			}
		});
		host.activities.add(c.setup());
		// Gives the activity time to post its first page, which the callers check at once.
		host.run(200);
		return c.get();
	}

	/**
	 * -2 is WebViewClient.ERROR_HOST_LOOKUP. The error view must replace the WebView, and Refresh
	 * must swap them back.
	 */
	private static void errorThenRetry(MyActivity a, PostedWebView v, View errorView) {
		WebViewClient client = shadowOf(v).getWebViewClient();
		client.onReceivedError(v, -2, "host lookup", v.url);
		assertEquals(View.VISIBLE, errorView.getVisibility());
		assertEquals(View.GONE, v.getVisibility());
		a.findViewById(R.id.errorViewRefresh).performClick();
		// Exactly one reload means Refresh reloaded once and nothing before it reloaded.
		assertEquals(1, shadowOf(v).getReloadInvocations());
		assertEquals(View.VISIBLE, v.getVisibility());
		assertEquals(View.GONE, errorView.getVisibility());
	}

	@Test
	public void morePostsItsPageWithTheBodyAndRetriesAfterAnError() {
		WebActivity a = open(WebActivity.class);
		PostedWebView v = (PostedWebView) a.webView;
		assertEquals("http://www.listenwiki.example/wiki/m/index", v.url);
		assertArrayEquals(a.deviceInfo.getPostData(), v.body);
		assertTrue(new String(v.body).startsWith("version=1.0&deviceKey="));
		errorThenRetry(a, v, a.errorView);
	}

	@Test
	public void questionBankPostsEveryPageWithTheBodyAndRetriesAfterAnError() {
		WebListenActivity a = open(WebListenActivity.class);
		PostedWebView v = (PostedWebView) a.webView;
		assertEquals("http://www.study.example/EnglishListen/main.jsp", v.url);
		assertArrayEquals(a.deviceInfo.getPostData(), v.body);
		assertEquals(View.GONE, a.findViewById(R.id.buttonSelectWord).getVisibility());
		// Cleared so the next check proves this link was posted again, not that the first post's
		// body lingers.
		v.body = null;
		// True means the activity loads the page itself, by posting, instead of letting the
		// WebView follow the link.
		assertTrue(shadowOf(v).getWebViewClient().shouldOverrideUrlLoading(v, "http://www.study.example/EnglishListen/q2.jsp"));
		assertEquals("http://www.study.example/EnglishListen/q2.jsp", v.url);
		assertArrayEquals(a.deviceInfo.getPostData(), v.body);
		errorThenRetry(a, v, a.errorView);
	}

	@Test
	public void otherHostsPagesOpenInTheBrowserWithoutTheBridgeOrThePostData() {
		WebActivity a = open(WebActivity.class);
		PostedWebView v = (PostedWebView) a.webView;
		// False: a page on the same site opens inside the WebView.
		assertFalse(shadowOf(v).getWebViewClient().shouldOverrideUrlLoading(v, "http://www.listenwiki.example/wiki/m/word"));
		// An outside URL arriving by intent leaves the page as it was and is sent out instead.
		a.onNewIntent(new Intent(host.app, WebActivity.class).putExtra(WebActivity.EXTRA_WEB_URL, "http://www.other.org/a"));
		assertEquals("http://www.listenwiki.example/wiki/m/index", v.url);
		assertTrue(shadowOf(v).getWebViewClient().shouldOverrideUrlLoading(v, "http://www.other.org/b"));
		WebListenActivity b = open(WebListenActivity.class);
		PostedWebView w = (PostedWebView) b.webView;
		assertTrue(shadowOf(w).getWebViewClient().shouldOverrideUrlLoading(w, "http://www.other.org/c"));
		assertEquals("http://www.study.example/EnglishListen/main.jsp", w.url);
		// Lets the three ACTION_VIEW intents reach host.outside.
		host.run(100);
		// Sorted, because the order of the three intents is not part of what is checked.
		java.util.Set<String> viewed = new java.util.TreeSet<>();
		for (Intent view : host.outside.subList(host.outside.size() - 3, host.outside.size())) {
			viewed.add(view.getAction() + " " + view.getDataString());
		}
		assertEquals("[" + Intent.ACTION_VIEW + " http://www.other.org/a, " + Intent.ACTION_VIEW + " http://www.other.org/b, "
				+ Intent.ACTION_VIEW + " http://www.other.org/c]", viewed.toString());
	}

	/** The dictionary app answering its search intent. */
	private void installDictionary() {
		ResolveInfo info = new ResolveInfo();
		info.activityInfo = new ActivityInfo();
		info.activityInfo.packageName = "com.alrelor.android.app.dict";
		info.activityInfo.name = "com.alrelor.android.app.dict.activity.SearchWordApiActivity";
		// The dictionary is found only by this PICK action together with this exact data URI.
		shadowOf(host.app.getPackageManager()).addResolveInfoForIntent(new Intent("android.intent.action.PICK",
				Uri.parse("com.alrelor.android.app.dict.activity.SearchWordApiActivity.scheme://"
						+ "com.alrelor.android.app.dict.activity.SearchWordApiActivity.path/")), info);
	}

	private void selectAndExpectSearch(Runnable select, String word) {
		// Cleared so the toast checked is the one this selection shows.
		ShadowToast.reset();
		select.run();
		assertEquals("你已进入划词状态，请在屏幕划选你需要的词！", ShadowToast.getTextOfLatestToast());
		((ClipboardManager) host.app.getSystemService(Context.CLIPBOARD_SERVICE)).setText(word);
		int before = host.outside.size();
		// Waits at most 30 × 100 ms for a new outside intent. If none comes, the checks below see
		// an older one and fail.
		for (int i = 0; i < 30 && host.outside.size() == before; i++) {
			host.run(100);
		}
		Intent search = host.outside.get(host.outside.size() - 1);
		assertEquals("android.intent.action.PICK", search.getAction());
		assertEquals(word, search.getStringExtra("word"));
	}

	@Test
	public void selectedWordIsLookedUpInTheDictionary() {
		installDictionary();
		WebActivity a = open(WebActivity.class);
		selectAndExpectSearch(() -> a.findViewById(R.id.buttonSelectWord).performClick(), "handbag");
		// a long press on a WebView asks its engine, which then shows the context menu
		WebListenActivity b = open(WebListenActivity.class);
		selectAndExpectSearch(() -> b.webView.showContextMenu(), "pardon");
	}

	@Test
	public void audioLinkIsDownloadedThenPlayedOrPlayedAtOnce() {
		WebActivity a = open(WebActivity.class);
		File local = new File(StorageUtils.buildLocalPath(MP3));
		// Removed so the first activity has to download the file.
		local.delete();
		// 16200 is the content length, and the downloaded file must end up that size. No service
		// starts at once, because the file is fetched first.
		shadowOf(a.webView).getDownloadListener().onDownloadStart(MP3, "", null, "audio/mpeg", 16200);
		assertNull(shadowOf(host.app).peekNextStartedService());
		// Polls at most 3 s, until the app records the downloaded file as the last one opened.
		for (int i = 0; i < 30 && !local.getPath().equals(lastOpened()); i++) {
			host.run(100);
		}
		assertEquals(16200, local.length());
		assertEquals(local.getPath(), lastOpened());

		WebListenActivity b = open(WebListenActivity.class);
		// The file is local now, so the question bank starts playback at once with its path.
		shadowOf(b.webView).getDownloadListener().onDownloadStart(MP3, "", null, "audio/mpeg", 16200);
		Intent play = shadowOf(host.app).peekNextStartedService();
		assertEquals(local.getPath(), play.getStringExtra("FILE_PATH"));
		assertEquals("积分： -1", ShadowToast.getTextOfLatestToast());
	}

	private String lastOpened() {
		// The preference file and key where the last opened file is kept.
		return host.app.getSharedPreferences("ListenConfigParams", 0).getString("last_open_file", null);
	}
}
