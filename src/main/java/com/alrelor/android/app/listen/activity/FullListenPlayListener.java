/*
 * Forwards playback events to the activity, with status texts going through sendWaveText. Sample
 * levels travel as message 4114 with the level array under RecordData and DataType 2, which keeps
 * them apart from recording levels sent with type 1. On stop, a four-zero level array is sent with
 * no DataType so the display is cleared.
 */
package com.alrelor.android.app.listen.activity;

import android.os.Bundle;
import android.os.Message;

import com.alrelor.android.app.listen.audio2.PlayListener;

final class FullListenPlayListener implements PlayListener {

	final FullListenActivity activity;

	FullListenPlayListener(FullListenActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onReferenceReady() {
		activity.sendWaveText("播放原音...");
	}

	@Override
	public final void onSamples(int[] lev) {
		Message msg = new Message();
		msg.what = 4114;
		Bundle b = new Bundle();
		b.putIntArray("RecordData", lev);
		b.putInt("DataType", 2);
		msg.setData(b);
		activity.handler.sendMessage(msg);
	}

	@Override
	public final void onPlayStart() {
		activity.sendWaveText("播放录音中...");
	}

	@Override
	public final void onPlayStop() {
		activity.sendWaveText("点击重放");
		Message msg = new Message();
		msg.what = 4114;
		Bundle b = new Bundle();
		b.putIntArray("RecordData", new int[4]);
		msg.setData(b);
		activity.handler.sendMessage(msg);
	}
}
