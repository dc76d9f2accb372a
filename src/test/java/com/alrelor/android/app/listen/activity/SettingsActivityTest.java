package com.alrelor.android.app.listen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.preference.ListPreference;
import android.preference.Preference;

import com.alrelor.android.app.listen.AppHost;
import com.alrelor.android.app.listen.audio3.ListenFiles;
import com.alrelor.android.app.listen.audio3.StorageUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** SettingsActivity, reached from the play-settings popup's 更多设置. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

	private AppHost host;

	@Before
	public void setUp() throws Exception {
		host = new AppHost();
	}

	@After
	public void tearDown() {
		host.stop();
	}

	private SettingsActivity open(MainActivity m) {
		shadowOf(m).clickMenuItem(4);
		MainActivityTest.clickText(shadowOf(host.app).getLatestPopupWindow().getContentView(), "更多设置");
		return (SettingsActivity) host.runUntil(SettingsActivity.class, 3000);
	}

	private static void click(SettingsActivity settings, String key) {
		Preference p = settings.findPreference(key);
		p.getOnPreferenceClickListener().onPreferenceClick(p);
	}

	@Test
	public void playbackSettingsAreReloadedWhenLeaving() throws Exception {
		MainActivity m = MainActivityTest.playLesson(host);
		SettingsActivity settings = open(m);
		((ListPreference) settings.findPreference("settings_full_line_while_number")).setValue("5");
		((ListPreference) settings.findPreference("settings_while_play_type")).setValue("3");
		assertEquals(2, host.service.get().loopMode);
		settings.finish();
		host.run(200);
		assertEquals(3, host.service.get().loopMode);
		assertTrue(m.listenService.getModeSummary().contains("每句播放次数:5"));
	}

	@Test
	public void tidyingMovesLessonsIntoTheirCourseFolders() throws Exception {
		SettingsActivity settings = open(MainActivityTest.main(host));
		File lesson = new File(StorageUtils.getListenDir(), "abc_001.dzd");
		File sound = new File(StorageUtils.getListenDir(), "abc_001.mp3");
		Files.copy(ListenFiles.getDzdFile().toPath(), lesson.toPath());
		Files.write(sound.toPath(), new byte[] { 1 });
		click(settings, "settings_stuctur_dzd_file");
		host.run(300);
		assertEquals("整理结束", ShadowToast.getTextOfLatestToast());
		assertFalse(lesson.exists() || sound.exists());
		assertTrue(new File(StorageUtils.getListenDir(), "abc/abc_001.dzd").isFile());
		assertTrue(new File(StorageUtils.getListenDir(), "abc/abc_001.mp3").isFile());
	}

	@Test
	public void resettingHelpShowsTheMainHelpAgain() {
		MainActivity m = MainActivityTest.main(host);
		m.getHelpPopup().dismiss();
		SettingsActivity settings = open(m);
		click(settings, "settings_refresh_help");
		assertEquals("已重置", ShadowToast.getTextOfLatestToast());
		settings.finish();
		host.run(200);
		assertTrue(m.getHelpPopup().isShowing());
	}
}
