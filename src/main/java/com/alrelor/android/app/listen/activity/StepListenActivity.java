/*
 * Drives the sentence-by-sentence listening screen: subtitle pages in a ViewPager, a seek bar with
 * title and duration, and a panel for recording yourself reading the current sentence. onCreate
 * binds the views and registers the listener and callback objects, each holding this activity.
 * refreshStatus then pulls the subtitles, duration, title and saved recordings from listenService.
 * onResume starts a new progress updater thread and attaches listeners to the shared
 * AudioRecorder; onPause stops that updater. currentIndex ties the pieces together: startRecord
 * records the sentence at that index, and the volume keys jump to the sentence before or after it.
 */
package com.alrelor.android.app.listen.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.os.RemoteException;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alrelor.android.app.listen.audio.AudioPlayer;
import com.alrelor.android.app.listen.audio.SubtitleViewFactory;
import com.alrelor.android.app.listen.audio2.AudioRecorder;
import com.alrelor.android.app.listen.audio3.ListenFiles;
import com.alrelor.android.app.listen.audio3.Logger;
import com.alrelor.android.app.listen.audio3.StorageUtils;
import com.alrelor.android.app.listen.bean.SubtitlesBean;
import com.alrelor.android.app.listen.qqssxhy.R;
import com.alrelor.android.app.listen.view.MyWaveformView;

import java.io.File;
import java.util.HashMap;
import java.util.List;

/**
 * 逐词逐句精听界面
 * 
 * 
 */

public class StepListenActivity extends MyActivity {

	/**
	 * Message codes in the 0x10xx range; sendWaveText sends MSG_WAVE_FORM_TEXT to uiHandler.
	 */
	private static final int MSG_PLAY_CHECK = 0x1007;
	public static final int MSG_TOAST = 0x1011;
	public static final int MSG_WAVEFORM = 0x1012;
	public static final int MSG_START_RECORD = 0x1013;
	public static final int MSG_STOP_RECORD = 0x1014;
	public static final int MSG_HIDE_RECORD_PANEL = 0x1015;
	public static final int MSG_SHOW_RECORD_PANEL = 0x1016;
	public static final int MSG_WAVE_FORM_TEXT = 0x10017;// 波形图提示文字
	public static final int MSG_HIDE_WORD_PANEL = 0x1019;
	public static final int MSG_HIDE_ERROR = 0x1020;
	private static final String PREF_KEY_PLAY_POSITION = "PLAY_POSITION_PARAMS_NAME";
	private static final String PREF_KEY_DOWN_POSITION = "DOWN_POSITION_PARAMS_NAME";

	static final int[] PLAY_ICON_RES = { R.drawable.appwidget_icon_play_prev_normal, R.drawable.appwidget_icon_play_normal,
			R.drawable.appwidget_icon_play_next_normal, };

	static final int[] MODE_ICON_RES = { R.drawable.appwidget_icon_playmode_normal, R.drawable.step_text_change,
			R.drawable.step_tempochange, R.drawable.step_record };

	private static final int MSG_PLAY_POSITION = 0x1001;
	private static final int MSG_PAGE_CHANGE = 0x1002;
	private static final int MSG_DOWNLOAD_POSITION = 0x1003;
	private static final int MSG_REFRESH_MENUS = 0x1004;
	private static final int MSG_REPEAT = 0x1005;
	private static final int MSG_REFRESH_PAGES = 0x1006;

	ViewPager viewPager = null;

	SeekBar progressSeekBar = null;
	GridView wordGrid = null;
	GridView toolGrid = null;

	private ImageView coverImageView = null;

	TextView listenNameTextView = null;
	TextView progressTextView = null;
	TextView durationTextView = null;// 时长

	RelativeLayout recordLayout = null;
	MyWaveformView waveformView = null;
	Button recordButton = null;
	RelativeLayout wordLayout = null;
	TextView wordTextView = null;
	TextView phoneticTextView = null;
	TextView descTextView = null;
	ImageView helpImage = null;
	ImageView soundImage = null;
	RelativeLayout errorLayout = null;
	TextView errorTextView = null;

	private Button saveButton = null;
	private Button playButton = null;

	SubtitleViewFactory subtitleViewFactory = null;

	/**
	 * Index into subtitles; startRecord checks it against the list size before reading the
	 * sentence.
	 */
	int currentIndex = 0;// 当前字幕索引
	/**
	 * Read from preferences on every onResume, with 1 as the default both for a missing key and
	 * for parsing.
	 */
	int lineWhileNumber = 1;
	boolean isPlaying = false;
	boolean isRecordMode = false;
	boolean isFirstLoad = true;
	/**
	 * A new updater is built on each onResume and stopped in onPause, so at most one is started
	 * per visible period.
	 */
	private PlaybackProgressUpdater progressTask = null;
	StepListenHandler uiHandler = new StepListenHandler(this);

	/**
	 * Raw list whose items startRecord casts to SubtitlesBean; null until refreshStatus succeeds.
	 */
	List subtitles = null;
	/**
	 * Recordings for the current file, reloaded by refreshStatus.
	 */
	HashMap recordMap = null;
	/**
	 * Assigned only in onResume, so stopRecord, hideButtonPanel and stopRecordPlayback need
	 * onResume to have run first.
	 */
	AudioRecorder waveformRecorder = null;
	long recordPressTime = 0;
	ShowNoteRunnable startRecordTask = new ShowNoteRunnable(this);
	HideTopBarRunnable hideWordPanelTask = new HideTopBarRunnable(this);

	/**
	 * 发送波形图文字
	 * 
	 * @param text
	 */
	final void sendWaveText(String text) {
		// Sends the text through uiHandler rather than setting it on the view; the receiver reads
		// it from the Bundle under the key WAVE_FORM_TEXT.
		Message msg = new Message();
		msg.what = MSG_WAVE_FORM_TEXT;
		Bundle bundle = new Bundle();
		bundle.putString("WAVE_FORM_TEXT", text);
		msg.setData(bundle);
		uiHandler.sendMessage(msg);

	}

	private void findViews() {

		viewPager = (ViewPager) findViewById(R.id.viewPager1);
		progressSeekBar = (SeekBar) findViewById(R.id.seekBar1);
		wordGrid = (GridView) findViewById(R.id.gridView1);
		toolGrid = (GridView) findViewById(R.id.gridView2);

		coverImageView = (ImageView) findViewById(R.id.imageView1);

		listenNameTextView = (TextView) findViewById(R.id.textView1);
		progressTextView = (TextView) findViewById(R.id.textView2);
		durationTextView = (TextView) findViewById(R.id.textView3);

		recordLayout = (RelativeLayout) findViewById(R.id.relativeLayout1);
		waveformView = (MyWaveformView) findViewById(R.id.myWaveformView1);
		saveButton = (Button) findViewById(R.id.button1);
		playButton = (Button) findViewById(R.id.button2);
		recordButton = (Button) findViewById(R.id.button3);
		wordLayout = (RelativeLayout) findViewById(R.id.wordRelativeLayout);
		wordTextView = (TextView) findViewById(R.id.wordTextView);
		phoneticTextView = (TextView) findViewById(R.id.phoTextView);
		descTextView = (TextView) findViewById(R.id.desTextView);

		helpImage = (ImageView) findViewById(R.id.helpImageView);
		soundImage = (ImageView) findViewById(R.id.soundImageView);
		errorLayout = (RelativeLayout) findViewById(R.id.errRelativeLayout);
		errorTextView = (TextView) findViewById(R.id.errTextView);

	}

	/**
	 * Reloads the screen from the service in order: subtitles, pager refresh, seek bar max set to
	 * the duration with both progress values reset to 0, title, formatted duration, then the
	 * record map. If any call throws, the exception is printed and the remaining steps are
	 * skipped, so fields can be left partly updated.
	 */
	final void refreshStatus() {
		try {
			// 加载句子列表
			subtitles = listenService.getSubtitles();

			// Must follow the subtitles assignment so the pager adapter rebuilds its pages from
			// the new list.
			viewPager.getAdapter().notifyDataSetChanged();

			progressSeekBar.setMax(listenService.getDuration());
			progressSeekBar.setProgress(0);
			progressSeekBar.setSecondaryProgress(0);
			listenNameTextView.setText(listenService.getTitle());

			durationTextView.setText(StorageUtils.formatDuration(listenService.getDuration()));

			// 加载录音
			this.recordMap = ListenFiles.loadRecordMap(StorageUtils.getListenDir() + File.separator + "Record", listenService.getFileName());

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Opens the record panel, switches the button text to "release to finish" and prompts the
	 * user, then pauses service playback so that playback does not run while the recording is
	 * made.
	 */
	final void startRecord() {

		if (recordLayout.getVisibility() == View.GONE) {
			recordLayout.setVisibility(View.VISIBLE);
		}

		recordButton.setText("松开结束");

		this.sendWaveText("请对着话筒大声朗读");
		try {
			listenService.pause();
		} catch (RemoteException e) {

			e.printStackTrace();
		}
		try {
			// A null list, or an index at or past the end, shows a toast instead. For example,
			// with 5 sentences and currentIndex 5 nothing is recorded.
			if (subtitles != null && currentIndex < subtitles.size()) {

				Logger.debug("aidlListenService.getListenName():" + listenService.getTitle());
				Logger.debug("aidlListenService.getFileName():" + listenService.getFileName());

				// Passes the sentence's English and Chinese text, plus the source audio path with
				// the sentence's audio start and length, so the recorder knows which segment of
				// the source belongs to this sentence.
				waveformRecorder.record(listenService.getTitle(), listenService.getFileName(), this.currentIndex, ((SubtitlesBean) subtitles.get(currentIndex)).getEnText(), ((SubtitlesBean) subtitles.get(currentIndex)).getCnText(), listenService.getFilePath(), ((SubtitlesBean) subtitles.get(currentIndex)).getAudioStart(), ((SubtitlesBean) subtitles.get(currentIndex)).getAudioLength());

			} else {

				Toast.makeText(this, "读取句子信息的时候出错了!", Toast.LENGTH_SHORT).show();
			}

		} catch (Exception ex) {

			Toast.makeText(this, "启动录音设备的时候出错了!", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Calls finishRecording without checking isRecording, unlike hideButtonPanel.
	 */
	final void stopRecord() {

		recordButton.setText("按住录音");
		this.waveformView.setText("");
		waveformRecorder.finishRecording();

	}

	/**
	 * Hides the panel, resets the button and waveform text, and ends a recording only if one is in
	 * progress.
	 */
	final void hideButtonPanel() {

		if (recordLayout.getVisibility() == View.VISIBLE) {
			recordLayout.setVisibility(View.GONE);
		}
		recordButton.setText("按住录音");
		this.waveformView.setText("");
		if (waveformRecorder.isRecording()) {
			waveformRecorder.finishRecording();
		}

	}

	final void showButtonPanel() {

		if (recordLayout.getVisibility() == View.GONE) {
			recordLayout.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * Stops both the shared AudioPlayer and the recorder's own playback.
	 */
	final void stopRecordPlayback() {
		AudioPlayer.getInstance().stop();
		waveformRecorder.stopPlaying();
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_step_listen);
		viewPager = (ViewPager) findViewById(R.id.viewPager1);
		progressSeekBar = (SeekBar) findViewById(R.id.seekBar1);
		wordGrid = (GridView) findViewById(R.id.gridView1);
		toolGrid = (GridView) findViewById(R.id.gridView2);

		coverImageView = (ImageView) findViewById(R.id.imageView1);

		listenNameTextView = (TextView) findViewById(R.id.textView1);
		progressTextView = (TextView) findViewById(R.id.textView2);
		durationTextView = (TextView) findViewById(R.id.textView3);

		recordLayout = (RelativeLayout) findViewById(R.id.relativeLayout1);
		waveformView = (MyWaveformView) findViewById(R.id.myWaveformView1);
		saveButton = (Button) findViewById(R.id.button1);
		playButton = (Button) findViewById(R.id.button2);
		recordButton = (Button) findViewById(R.id.button3);
		wordLayout = (RelativeLayout) findViewById(R.id.wordRelativeLayout);
		wordTextView = (TextView) findViewById(R.id.wordTextView);

		phoneticTextView = (TextView) findViewById(R.id.phoTextView);
		descTextView = (TextView) findViewById(R.id.desTextView);

		helpImage = (ImageView) findViewById(R.id.helpImageView);
		soundImage = (ImageView) findViewById(R.id.soundImageView);
		errorLayout = (RelativeLayout) findViewById(R.id.errRelativeLayout);
		errorTextView = (TextView) findViewById(R.id.errTextView);

		// Registers callback objects with MyActivity; each one is built with this activity so it
		// can reach its fields.
		this.setServiceHandler(new StepListenCallback(this));

		this.setPlaybackHandler(new StepIntentListener(this));

		this.setListener(new StepTickListener(this));
		this.setDialogHandler(new StepSearchListener(this));

		waveformView.setOnClickListener(new PlayStopClickListener(this));
		saveButton.setOnClickListener(new PlaybackControlClickListener(this));
		playButton.setOnClickListener(new PlaybackSecondaryClickListener(this));
		recordButton.setOnTouchListener(new RecordButtonTouchListener2(this));

		// Built from the screenWidth and screenHeight fields inherited from MyActivity.
		subtitleViewFactory = new SubtitleViewFactory(this, screenWidth, screenHeight);

		wordGrid.setAdapter(new BottomMenuAdapter2(this));
		wordGrid.setOnItemClickListener(new BottomMenuItemClickListener(this));

		toolGrid.setAdapter(new PlayModeMenuAdapter(this));
		toolGrid.setOnItemClickListener(new StepMenuClickListener(this));
		// refreshStatus calls getAdapter() on the pager, so it depends on this adapter being set
		// first.
		viewPager.setAdapter(new SubtitlePagerAdapter(this));
		viewPager.setOnPageChangeListener(new StepPageChangeListener(this));
		viewPager.setOnLongClickListener(new StepLongClickListener(this));

		progressSeekBar.setOnSeekBarChangeListener(new StepSeekBarListener(this));
		coverImageView.setOnClickListener(new StepToFullClickListener(this));

		setMenuHandler(new StepStateCallback(this));

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// true marks the volume keys as consumed, so they move between sentences instead of
		// changing the volume.
		boolean result = true;

		Logger.debug("按下:" + keyCode);

		switch (keyCode) {
		case KeyEvent.KEYCODE_VOLUME_UP:

			if (listenService != null)
				try {
					listenService.playLine(currentIndex - 1);
				} catch (RemoteException e) {

					e.printStackTrace();
				}
			break;
		case KeyEvent.KEYCODE_VOLUME_DOWN:

			if (listenService != null)
				try {
					listenService.playLine(currentIndex + 1);
				} catch (RemoteException e) {

					e.printStackTrace();
				}
			break;

		default:
			// All other keys keep their default handling.
			result = super.onKeyDown(keyCode, event);

		}

		return result;
	}

	@Override
	public void onPause() {
		super.onPause();

		// Stops the updater thread so that it does not keep running while the screen is hidden.
		if (progressTask != null)
			this.progressTask.stop();

	}

	@Override
	public void onResume() {
		super.onResume();
		Logger.debug("显示界面.....");

		SharedPreferences settings = getSharedPreferences("ListenConfigParams", MODE_PRIVATE);
		// Setting read from the ListenConfigParams preferences file; an unparseable or absent
		// value becomes 1.
		lineWhileNumber = StorageUtils.parseIntOrDefault(settings.getString("settings_full_line_while_number", "1"), 1);
		Logger.debug("lineWhileNumber :" + lineWhileNumber);

		// onPause stopped the previous updater, so a new one is created and started on its own
		// thread.
		progressTask = new PlaybackProgressUpdater(this);

		new Thread(progressTask).start();

		// Shared recorder instance rooted at the listen directory; its three listeners are given
		// new objects bound to this activity on each resume.
		waveformRecorder = AudioRecorder.getInstance(StorageUtils.getListenDir());
		waveformRecorder.setRecordListener(new StepRecordListener(this));
		waveformRecorder.setPlayListener(new StepPlaybackListener(this));
		waveformRecorder.setMessageListener(new StepMessageListener(this));

	}

}
