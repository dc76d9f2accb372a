package com.alrelor.android.app.listen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;

import com.alrelor.android.app.listen.AppHost;
import com.alrelor.android.app.listen.audio3.StorageUtils;
import com.alrelor.android.app.listen.qqssxhy.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The timed modes: started from the options menu, shown by ModeActivity, set up in the mode settings. */
@RunWith(RobolectricTestRunner.class)
public class ModeActivityTest {

	private AppHost host;

	@Before
	public void setUp() throws Exception {
		host = new AppHost();
	}

	@After
	public void tearDown() {
		host.stop();
	}

	/** Options menu 情景模式, then the given entry of the mode dialog. */
	private Activity chooseMode(Activity screen, int entry) {
		// Options item 1 opens the mode dialog. The entry indexes used here are 0 sleep, 1 walk
		// and 3 mode settings.
		shadowOf(screen).clickMenuItem(1);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(entry);
		host.run(200);
		// The top screen after 200 ms is returned. Callers cast it to the screen they expect.
		return host.top();
	}

	@Test
	public void sleepModeShowsItsClosingTimeAndItsButtonLeavesIt() throws Exception {
		MainActivity m = MainActivityTest.playLesson(host);
		ModeActivity mode = (ModeActivity) chooseMode(m, 0);
		// Starting a mode finishes the main screen.
		assertTrue(m.isFinishing());
		IListenService service = mode.listenService;
		// Run mode 1 while sleep mode is on, and 0 once it is left.
		assertEquals(1, service.getRunMode());
		assertEquals("睡眠模式", mode.titleText.getText().toString());
		assertEquals("预计于 " + StorageUtils.formatDate(service.getCloseAppTime(), "HH:mm") + " 点关闭程序!",
				mode.subtitleText.getText().toString());
		// 30 minutes is what sleep mode uses when its settings are untouched.
		assertTrue(mode.hintText.getText().toString().contains("自动关闭程序:30分钟"));

		mode.findViewById(R.id.button1).performClick();
		host.run(200);
		assertEquals(0, service.getRunMode());
		assertTrue(mode.isFinishing());
		assertTrue(host.top() instanceof FullListenActivity); // back to the lesson's player
	}

	@Test
	public void modeSettingsEditWhatTheModeUsesWhenItStarts() throws Exception {
		MainActivity m = MainActivityTest.main(host);
		PreferenceActivity settings = (PreferenceActivity) chooseMode(m, 3);
		PreferenceScreen modes = settings.getPreferenceScreen();
		assertEquals(3, modes.getPreferenceCount());
		assertEquals("睡眠模式", modes.getPreference(0).getTitle());
		assertEquals("行走模式", modes.getPreference(1).getTitle());
		assertEquals("自定义模式", modes.getPreference(2).getTitle());

		Preference walk = modes.getPreference(1);
		// Calls the listener directly, since these preferences open their editor through it.
		walk.getOnPreferenceClickListener().onPreferenceClick(walk);
		host.run(200);
		PreferenceActivity edit = (PreferenceActivity) host.top();
		assertEquals("行走模式设置", edit.findPreference("PreferenceCategoryKey").getTitle());
		((ListPreference) edit.findPreference("settings_mode_close_app_time")).setValue("900");
		// setValue writes straight to the walking mode's own preferences file.
		assertEquals("900", m.getSharedPreferences(EditModeSettingsActivity.XZMS_PREFS_NAME, 0)
				.getString("settings_mode_close_app_time", null));
		edit.finish();
		settings.finish();
		host.run(200);

		ModeActivity mode = (ModeActivity) chooseMode(m, 1);
		assertEquals("行走模式", mode.titleText.getText().toString());
		assertTrue(mode.hintText.getText().toString().contains("自动关闭程序:15分钟"));

		// opened without a mode, the editor only says so
		host.app.startActivity(new Intent(host.app, EditModeSettingsActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		host.run(200);
		assertEquals("参数有误，请返回重试！", ShadowToast.getTextOfLatestToast());
	}
}
