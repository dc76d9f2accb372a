/*
 * Forwards recorder events to the activity's handler. Each block of sample levels becomes message
 * 4114 with the levels under RecordData and DataType 1, the same message shape
 * FullListenPlayListener uses with type 2. When recording stops, the take is played back with the
 * reference; onRecordStart only writes a debug log.
 */
package com.alrelor.android.app.listen.activity;

import android.os.Bundle;
import android.os.Message;

import com.alrelor.android.app.listen.audio2.RecordListener;
import com.alrelor.android.app.listen.audio3.Logger;

final class FullListenRecordListener implements RecordListener {

	final FullListenActivity activity;

	FullListenRecordListener(FullListenActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onSamples(int[] lev) {
		Message msg = new Message();
		msg.what = 4114;
		Bundle b = new Bundle();
		b.putIntArray("RecordData", lev);
		b.putInt("DataType", 1);
		msg.setData(b);
		activity.handler.sendMessage(msg);
	}

	@Override
	public final void onRecordStop() {
		// Playback of the take starts before the message, and four zero levels clear the drawing; that
		// message has no DataType.
		activity.recordWaveManager.playWithReference();
		Message msg = new Message();
		msg.what = 4114;
		Bundle b = new Bundle();
		b.putIntArray("RecordData", new int[4]);
		msg.setData(b);
		activity.handler.sendMessage(msg);
	}

	@Override
	public final void onRecordStart() {
		Logger.debug("开始录音..");
	}
}
