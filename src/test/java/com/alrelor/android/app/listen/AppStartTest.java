package com.alrelor.android.app.listen;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.alrelor.android.app.listen.activity.MainActivity;
import com.alrelor.android.app.listen.audio3.ListenFiles;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start: the launcher activity through the storage check to the main screen (README: mvn test -Dtest=AppStartTest). */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	private AppHost host;

	@Before
	public void setUp() throws Exception {
		host = new AppHost();
	}

	@After
	public void tearDown() {
		// Releases the content server so the next test can start its own.
		host.stop();
	}

	@Test
	public void startReachesMainScreenWithServiceBoundAndSampleLesson() throws Exception {
		host.launch();
		// runUntil returns whatever is on top after 10 s, so a start that never arrives fails the
		// assert below.
		Activity shown = host.runUntil(MainActivity.class, 10000);
		System.out.println("Showing: " + shown.getClass().getName() + ", screenshot " + host.screenshot("start"));
		assertTrue(shown instanceof MainActivity);
		assertNotNull(((MainActivity) shown).listenService);
		// The start puts the sample lesson on external storage.
		assertTrue(ListenFiles.getDzdFile().isFile());
	}
}
