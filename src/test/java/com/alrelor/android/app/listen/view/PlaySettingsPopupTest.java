package com.alrelor.android.app.listen.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The play-settings popup's choices are saved to the ListenConfigParams preferences the service reads. */
@RunWith(RobolectricTestRunner.class)
public class PlaySettingsPopupTest {

	@Test
	public void choicesLandInListenConfigParams() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		PlaySettingsPopup popup = new PlaySettingsPopup(activity, null, null);
		popup.showAtLocation(activity.getWindow().getDecorView(), 81, 0, 0);

		popup.lineNumberButtons[3].performClick();
		popup.lineSleepButtons[2].performClick();
		popup.tempoButtons[4].performClick();
		popup.whileTypeButtons[0].performClick();

		SharedPreferences prefs = activity.getSharedPreferences("ListenConfigParams", Context.MODE_PRIVATE);
		assertEquals("5", prefs.getString("settings_full_line_while_number", null));
		assertEquals("3000", prefs.getString("settings_line_sleep_time", null));
		assertEquals("40", prefs.getString("settings_tempo_change", null));
		assertEquals("1", prefs.getString("settings_while_play_type", null));
	}
}
