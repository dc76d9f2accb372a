package com.alrelor.android.app.listen.activity;

import com.alrelor.android.app.listen.view.FileOpenCallback;

/**
 * Callback for opening a file; only the finish event is used.
 */
final class LocalSoundViewListener implements FileOpenCallback {
	final LocalSoundActivity activity;

	LocalSoundViewListener(LocalSoundActivity localSoundActivity) {
		this.activity = localSoundActivity;
	}

	@Override
	public final void onStart() {
	}

	@Override
	public final void onFinish() {
		// Reload the song list once the file has been opened.
		activity.reloadSongs();
	}
}
