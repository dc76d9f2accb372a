/*
 * Reacts to taps in the subtitle view by driving the listen service, the shared AudioPlayer and
 * the activity's word and error layouts. A line tap seeks the service and stops any recording
 * playback. An icon tap pauses the service and hands that line's LessonRecordFile to the player,
 * with a callback that animates the icon. A word tap goes to searchWordInDict, and the sign of its
 * result picks between showing the word panel and showing an error text.
 */
package com.alrelor.android.app.listen.activity;

import android.graphics.drawable.AnimationDrawable;
import android.os.RemoteException;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Toast;

import com.alrelor.android.app.listen.audio.AudioPlayer;
import com.alrelor.android.app.listen.audio2.LessonRecordFile;
import com.alrelor.android.app.listen.qqssxhy.R;
import com.alrelor.android.app.listen.view.WordLookupListener;

import java.util.HashMap;

/**
 * Handles subtitle view actions: jumping to a line, playing a line's recording, word lookup and notes.
 */
final class FullListenWordListener implements WordLookupListener {

	final FullListenActivity activity;
	/**
	 * Raw map from line index (autoboxed int) to LessonRecordFile; the caller's map is stored as
	 * given, so its later changes are seen here.
	 */
	private final HashMap recordMap;

	FullListenWordListener(FullListenActivity activity, HashMap recordMap) {
		this.activity = activity;
		this.recordMap = recordMap;
	}

	@Override
	public final void onPositionSelected(int index) {
		try {
			activity.listenService.playLine(index);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		// Recording playback is stopped even if the call failed.
		activity.stopRecordPlayback();
	}

	@Override
	public final void onImageClicked(ImageView view, int line) {
		// recordMap is keyed by line; a line with no recording does nothing.
		if (recordMap.get(line) != null) {
			try {
				// The service is paused before the word recording is given to the shared
				// AudioPlayer.
				activity.listenService.pause();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
			final AnimationDrawable showAnima = (AnimationDrawable) view
					.getDrawable();
			AudioPlayer player = AudioPlayer.getInstance();
			// The source is set before the callback is attached, and the cast requires every value
			// in the map to be a LessonRecordFile.
			player.setSource((LessonRecordFile) recordMap.get(line));
			player.setCallback(new FullListenPlaybackListener(this, showAnima));
		}
	}

	@Override
	public final void onTextClicked(String word) {
		int result = activity.searchWordInDict(word);
		// A positive result opens the word panel, a negative one shows an error, and zero does
		// nothing.
		if (result > 0) {
			// The slide-in animation runs only when the panel was hidden, so a lookup while it is
			// showing does not replay it.
			if (activity.wordLayout.getVisibility() == View.GONE) {
				activity.wordLayout.setVisibility(View.VISIBLE);
				activity.wordLayout
						.setAnimation(AnimationUtils.loadAnimation(activity,
								R.anim.anim_top_in));
			}
		} else if (result < 0) {
			// Codes -1 and -2 point the user to installing or updating the dictionary app and -3
			// reports a call error; any other negative code keeps the previous error text but
			// still shows the layout.
			if (result == -1) {
				activity.errorTextView
						.setText("查词功能需要《友乐词典》程序的支持\n"
								+ "点击这下载最新版《友乐词典》！");
			} else if (result == -2) {
				activity.errorTextView.setText("您的《友乐词典》程序版本过低，不支持该查词方式。\n"
						+ "点击这下载最新版《友乐词典》！");
			} else if (result == -3) {
				activity.errorTextView.setText("调用《友乐词典》时出错了！");
			}
			activity.errorLayout.setVisibility(View.VISIBLE);
			// Ten seconds later FullListenDelayedHideRunnable sends message 4128, and each failed
			// lookup posts its own runnable.
			activity.handler.postDelayed(new FullListenDelayedHideRunnable(this), 10000L);
		}
	}

	@Override
	public final void onNoteClicked(String message) {
		Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
	}
}
