package com.alrelor.android.http;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.alrelor.android.app.listen.AppHost;
import com.alrelor.android.app.listen.audio2.DownloadTask;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The http package and audio2/DownloadTask against the stand-in content server, reached through the proxy setting. */
@RunWith(RobolectricTestRunner.class)
public class DownloadProviderTest {

	static final String CONTENT = "stubs/server/content/";
	private AppHost host;

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	@Before
	public void setUp() throws Exception {
		host = new AppHost();
	}

	@After
	public void tearDown() {
		host.stop();
	}

	@Test
	public void downloadTaskFetchesAnMp3AndResumesAPartialTdFile() throws Exception {
		String url = "http://www.listenwiki.example/wiki/m/word1.mp3";
		byte[] mp3 = Files.readAllBytes(new File(CONTENT + "www.listenwiki.example/wiki/m/word1.mp3").toPath());
		List<Integer> messages = new ArrayList<>();
		Handler handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				messages.add(msg.what);
			}
		};
		File fresh = new File(dir.getRoot(), "a.mp3");
		new DownloadTask(null, url, fresh.getPath() + ".td", fresh.getPath(), handler).run();
		File part = new File(dir.getRoot(), "b.mp3");
		Files.write(new File(part.getPath() + ".td").toPath(), Arrays.copyOf(mp3, 5000));
		new DownloadTask(null, url, part.getPath() + ".td", part.getPath(), handler).run();
		// a connection that cannot be opened (here a file: address) is reported as a failure
		File none = new File(dir.getRoot(), "c.mp3");
		Files.write(new File(none.getPath() + ".td").toPath(), Arrays.copyOf(mp3, 5000));
		new DownloadTask(null, "file:" + none.getPath(), none.getPath() + ".td", none.getPath(), handler).run();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Arrays.asList(4097, 4097, 4098), messages);
		assertArrayEquals(mp3, Files.readAllBytes(fresh.toPath()));
		assertArrayEquals(mp3, Files.readAllBytes(part.toPath()));
		assertFalse(new File(part.getPath() + ".td").exists());
	}

	@Test
	public void downloadTaskStartsOverWhenTheServerSendsTheWholeFileForARange() throws Exception {
		byte[] mp3 = Files.readAllBytes(new File(CONTENT + "www.listenwiki.example/wiki/m/word1.mp3").toPath());
		// a plain server, reached directly, that answers every request with the whole file and 200
		System.setProperty("http.nonProxyHosts", "127.0.0.1");
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", ex -> {
			ex.sendResponseHeaders(200, mp3.length);
			ex.getResponseBody().write(mp3);
			ex.close();
		});
		server.start();
		File part = new File(dir.getRoot(), "c.mp3");
		Files.write(new File(part.getPath() + ".td").toPath(), Arrays.copyOf(mp3, 5000));
		try {
			new DownloadTask(null, "http://127.0.0.1:" + server.getAddress().getPort() + "/word1.mp3",
					part.getPath() + ".td", part.getPath(), new Handler(Looper.getMainLooper())).run();
		} finally {
			server.stop(0);
			System.setProperty("http.nonProxyHosts", "");
		}
		assertArrayEquals(mp3, Files.readAllBytes(part.toPath()));
	}

	@Test
	public void fetchWithRetryGetsTheCataloguePage() throws Exception {
		HttpResponse page = HttpFetcher.fetchWithRetry(host.app, "http://www.app-home.example/mxml/mobileIndex.jsp", null,
				"version=1.0".getBytes(), "application/x-www-form-urlencoded", 0L, HttpFetcher.getRedirectPatterns(), 500L, 5);
		assertArrayEquals(Files.readAllBytes(new File(CONTENT + "www.app-home.example/mxml/mobileIndex.jsp").toPath()),
				page.getBody());
	}

	@Test
	public void hostTheStandInLacksEndsInTheFailurePath() {
		assertNull(HttpFetcher.fetchWithRetry(host.app, "http://www.nowhere.example/mxml/p.jsp", null, null, null, 0L,
				HttpFetcher.getRedirectPatterns(), 10L, 2));
		List<String> calls = new ArrayList<>();
		DownloadProvider.downloadFile(host.app, "http://www.nowhere.example/f/x.zip",
				new File(dir.getRoot(), "x.zip.td").getPath(), 10, new HttpCallback() {
					public void onStart() {
						calls.add("start");
					}

					public void onProgress(long done, long total) {
					}

					public void onFailure() {
						calls.add("failure");
					}

					public void onComplete() {
						calls.add("complete");
					}
				});
		for (int i = 0; i < 50 && calls.size() < 2; i++) {
			host.run(50);
		}
		host.run(200);
		assertEquals(Arrays.asList("start", "failure"), calls);
	}
}
