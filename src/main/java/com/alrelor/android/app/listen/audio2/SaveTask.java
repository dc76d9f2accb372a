/*
 * Saves the recorder's current recording on whatever thread runs it. It first checks that
 * audioFile, title and fileBaseName are set. It then builds a LessonRecordFile in the audio file's
 * directory from the recorder's texts, line index and static audio format. Only a complete result
 * triggers finishRecording and then sets saved. Each outcome is reported to messageListener as
 * onResult followed by onMessage.
 */
package com.alrelor.android.app.listen.audio2;

final class SaveTask implements Runnable {

	final AudioRecorder recorder;

	SaveTask(AudioRecorder recorder) {
		this.recorder = recorder;
	}

	@Override
	public final void run() {
		// Title, file base name and audio file must all be set; otherwise the listener gets false and a
		// prompt to record first.
		if (recorder.audioFile == null ||
				recorder.title == null ||
				recorder.fileBaseName == null) {
			// The listener is optional; when it is null, the failed check ends the task silently.
			if (recorder.messageListener != null) {
				recorder.messageListener.onResult(false);
				recorder.messageListener.onMessage("请先录音!");
			}
			return;
		}

		// isComplete decides success; when it is false, finishRecording is not called and saved
		// keeps its previous value.
		if(new LessonRecordFile(
				recorder.audioFile.getParentFile(),
				recorder.audioFile,
				recorder.title,
				recorder.fileBaseName,
				recorder.lineIndex,
				recorder.englishText,
				recorder.chineseText,
				AudioRecorder.sampleRate,
				AudioRecorder.channelConfig,
				AudioRecorder.audioFormat).isComplete()) {
			recorder.finishRecording();
			recorder.saved = true;
			if (recorder.messageListener != null) {
				recorder.messageListener.onResult(true);
				recorder.messageListener.onMessage("文件保存完毕!");
			}
		} else {
			if (recorder.messageListener != null) {
				recorder.messageListener.onResult(false);
				recorder.messageListener.onMessage("保存文件的时候出错了!");
			}
		}
	}
}
