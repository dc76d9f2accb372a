/*
 * Recording screen for one subtitle line: it reads the audio path, a SubtitlesBean and naming
 * extras from the intent, and closes with a toast when any required input is missing or invalid.
 * It then shows the subtitle's English text, links a click on it to playing the source file, and
 * obtains an AudioRecorder with record, playback and message callbacks that report back through
 * this activity. Click listeners on the waveform, the icon, both buttons and the hint drive
 * recording and playback, and onStop finishes any recording.
 */
package com.alrelor.android.app.listen.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alrelor.android.app.listen.audio2.AudioRecorder;
import com.alrelor.android.app.listen.audio3.StorageUtils;
import com.alrelor.android.app.listen.bean.SubtitlesBean;
import com.alrelor.android.app.listen.qqssxhy.R;
import com.alrelor.android.app.listen.view.MyWaveformView;

import java.io.File;

/**
 * 录音界面 <br>
 * 输入: soundFilePath:音频文件路径 <br>
 * SubtitlesBean:字幕对象<br>
 * otherName, dzdFileName, index<br>
 */
public class RecordingActivity extends MyActivity {

	/**
	 * 显示提示信息
	 */
	public static final int MSG_SHOW_MESSAGE = 0x1001;
	/**
	 * 波形数据
	 */
	public static final int MSG_WAVEFORM = 0x1002;
	/**
	 * 开始录音
	 */
	public static final int MSG_RECORD_STARTED = 0x1003;
	public static final int MSG_RECORD_STOPPED = 0x1004;
	public static final int MSG_PLAY_STARTED = 0x1005;
	public static final int MSG_PLAY_STOPPED = 0x1006;

	// view
	/**
	 * 波形控件
	 */
	MyWaveformView waveformView = null;
	private ProgressBar progressBar = null;
	/**
	 * 标题栏:显示字幕
	 */
	private TextView titleView = null;
	TextView timeView = null;
	private TextView hintView = null;

	ImageView closeIcon = null;
	/**
	 * 左边按钮
	 */
	Button leftButton = null;
	/**
	 * 右边按钮
	 */
	Button rightButton = null;

	/**
	 * 声音录制对象
	 */
	AudioRecorder audioRecorder = null;
	/**
	 * 音频文件路径
	 */
	String soundFilePath = null;
	/**
	 * 音频字幕对象
	 */
	SubtitlesBean subtitles = null;
	String otherName = null;
	String dzdFileName = null;
	/**
	 * 字幕序号
	 */
	int subtitleIndex = -1;

	/** 录音消息处理Handler */
	RecordingHandler recordingHandler = new RecordingHandler(this);

	/**
	 * 查找界面控件
	 */
	private void findViews() {
		waveformView = (MyWaveformView) findViewById(R.id.myWaveformView1);
		progressBar = (ProgressBar) findViewById(R.id.progressBar1);
		titleView = (TextView) findViewById(R.id.textView1);
		timeView = (TextView) findViewById(R.id.textView2);
		hintView = (TextView) findViewById(R.id.textView3);
		closeIcon = (ImageView) findViewById(R.id.imageView1);
		leftButton = (Button) findViewById(R.id.button1);
		rightButton = (Button) findViewById(R.id.button2);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_recording);
		waveformView = (MyWaveformView) findViewById(R.id.myWaveformView1);
		progressBar = (ProgressBar) findViewById(R.id.progressBar1);
		titleView = (TextView) findViewById(R.id.textView1);
		timeView = (TextView) findViewById(R.id.textView2);
		hintView = (TextView) findViewById(R.id.textView3);
		closeIcon = (ImageView) findViewById(R.id.imageView1);
		leftButton = (Button) findViewById(R.id.button1);
		rightButton = (Button) findViewById(R.id.button2);
		// 取得参数
		Bundle extras = getIntent().getExtras();
		// Without extras every field keeps its default, including subtitleIndex -1, so the check
		// below closes the screen.
		if (extras != null) {
			soundFilePath = extras.getString("soundFilePath");
			subtitles = extras.getParcelable("SubtitlesBean");
			otherName = extras.getString("otherName");
			dzdFileName = extras.getString("dzdFileName");
			// getInt returns 0 when "index" is absent, so a bundle without it sets the index to 0,
			// not -1.
			subtitleIndex = extras.getInt("index");
		}

		// 参数检测
		if (soundFilePath == null || subtitles == null) {
			// finish() does not end onCreate, so the return is needed to keep the code below from
			// using a null subtitles.
			Toast.makeText(this, "参数丢失!无法进行音频对比!", Toast.LENGTH_LONG).show();
			this.finish();
			return;
		}
		File sound = new File(soundFilePath);
		// A path to a directory or to a file that does not exist is rejected the same way as
		// missing extras.
		if (!sound.exists() || sound.isDirectory()) {
			Toast.makeText(this, "不是一个合法的音频文件!", Toast.LENGTH_LONG).show();
			this.finish();
			return;
		}

		// 音频字幕
		titleView.setText(subtitles.getEnText());
		titleView.setOnClickListener(new PlayFileClickListener(this, sound));
		// The recorder comes from getInstance with the listen directory, and this screen's three
		// callbacks are attached to it right after.
		audioRecorder = AudioRecorder.getInstance(StorageUtils.getListenDir());
		audioRecorder.setRecordListener(new RecordCallbackImpl(this));
		// 播放监听
		audioRecorder.setPlayListener(new PlaybackCallbackImpl(this));
		// 设置信息监听器
		audioRecorder.setMessageListener(new MessageCallbackImpl(this));
		// Every listener receives this activity, so they drive it through its package-private
		// fields such as audioRecorder and the two buttons.
		waveformView.setOnClickListener(new StopRecordClickListener(this));
		closeIcon.setOnClickListener(new RecordToggleClickListener(this));
		leftButton.setOnClickListener(new PauseRecordClickListener(this));
		rightButton.setOnClickListener(new RecordHintClickListener(this));
		hintView.setOnClickListener(new OpenRecordFileClickListener(this));
	}
	
	private void bindListenService() {
		// Only switches the view to the waveform; no service binding happens here.
		this.showWaveform();
	}

	/**
	 * 隐藏时间和进度条,显示波形控件
	 */
	final void showWaveform() {
		// Time view and progress bar are hidden (GONE, not INVISIBLE) so the waveform can take
		// their space.
		timeView.setVisibility(View.GONE);
		progressBar.setVisibility(View.GONE);
		// 录音波形控件设置
		waveformView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onStop() {
		super.onStop();
		// The null check covers the early-finish paths in onCreate, where onStop can run before
		// any recorder has been created.
		if (audioRecorder != null) {
			audioRecorder.finishRecording();
		}
	}

}
