/*
 * Runs the full-screen listening screen: it loads the bound listenService's subtitles, duration
 * and title into the seek bar and labels, builds the subtitle view with the saved recording map,
 * and records the current line through the shared AudioRecorder. onCreate finds the views,
 * registers popups, handlers and listeners; onResume starts a ProgressPoller thread and
 * re-attaches the recorder listeners, and onPause stops that poller. Work is queued on handler as
 * messages keyed by the MSG_ constants. refreshPlayState stores the subtitles that reloadSubtitles
 * and startRecord later read, so it has to run before them.
 */
package com.alrelor.android.app.listen.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Message;
import android.os.RemoteException;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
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
import com.alrelor.android.app.listen.view.ListenFullView;
import com.alrelor.android.app.listen.view.MyWaveformView;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public class FullListenActivity extends MyActivity {
	/**
	 * Codes for Message.what; each value must differ from every other, since what is the only
	 * field that tells these message kinds apart.
	 */
	private static final int MSG_DOWNLOAD_POSITION = 4100;
	private static final int MSG_RELOAD_SUBTITLES = 4099;
	private static final int MSG_SCROLL_TO_LINE = 4098;
	private static final int MSG_PLAY_POSITION = 4097;
	private static final String PLAY_POSITION_KEY = "PLAY_POSITION_PARAMS_NAME";
	private static final String DOWN_POSITION_KEY = "DOWN_POSITION_PARAMS_NAME";
	public static final int MSG_HIDE_RECORD_PANEL = 4117;
	public static final int MSG_TOAST = 4113;
	public static final int MSG_WAVEFORM = 4114;
	public static final int MSG_START_RECORD = 4115;
	public static final int MSG_STOP_RECORD = 4116;
	public static final int MSG_SHOW_RECORD_PANEL = 4118;
	/**
	 * 录音时候，显示错误和提示信息
	 */
	public static final int MSG_WAVE_TEXT = 4119;
	public static final int MSG_REFRESH_TOOLBAR = 4120;
	public static final int MSG_HIDE_WORD_PANEL = 4121;
	public static final int MSG_HIDE_ERROR = 4128;

	/**
	 * POPUP_PROGRESS and POPUP_HELP are the popup keys for setPopup, showPopupCentered
	 * and dismissPopup, so a changed value must change at every such call.
	 */
	static final int POPUP_PROGRESS = 8194;
	private static final int POPUP_HELP = 8193;

	ListenFullView listenFullView = null;
	GridView gridView = null;
	SeekBar seekBar = null;
	private ImageView backIconView = null;
	private ImageView stepIconView = null;
	TextView nameTextView = null;
	TextView progressTextView = null;
	TextView durationTextView = null;
	RelativeLayout recordLayout = null;
	MyWaveformView waveformView = null;
	private Button button1 = null;
	private Button button2 = null;
	Button recordButton = null;
	RelativeLayout wordLayout = null;
	TextView wordTextView = null;
	TextView phoneticTextView = null;
	TextView descriptionTextView = null;
	ImageView helpImageView = null;
	ImageView soundImageView = null;
	RelativeLayout errorLayout = null;
	TextView errorTextView = null;
	/**
	 * Raw list filled by refreshPlayState and null until then; startRecord casts its elements to
	 * SubtitlesBean and indexes it by currentLine.
	 */
	List subtitles = null;

	private SubtitleViewFactory subtitleViewFactory = null;
	private ProgressPoller progressRunnableTask = null;
	PlayerHandler handler = new PlayerHandler(this);
	/**
	 * Index into subtitles of the current line; the volume keys ask the service for the line one
	 * before or one after it, and startRecord records this line.
	 */
	int currentLine = 0;
	private int[] highlightIndexes = null;
	private boolean isRecording = false;
	boolean isPlaying = true;
	/**
	 * Shared recorder instance, null until the first onResume; startRecord, stopRecord,
	 * hideButtonPanel and stopRecordPlayback use it, so they rely on onResume having run.
	 */
	AudioRecorder recordWaveManager = null;
	long lastClickTime = 0L;
	ShowPanelTask startRecordTask = new ShowPanelTask(this);
	static final int[] TOOLBAR_ICONS = { R.drawable.full_play,
			R.drawable.full_text_change, R.drawable.full_setting,
			R.drawable.full_tempochange, R.drawable.full_record };
	HideTopBarTask hideWordPanelTask = new HideTopBarTask(this);

	/**
	 * 父界面类型，默认为主界面
	 */
	private int parentActivityType = 0;

	/**
	 * 发送录音窗体相关信息
	 * 
	 * @param msg
	 */
	final void sendWaveText(String msg) {
		// The text rides in the message bundle under the key WAVE_FORM_TEXT, so whatever handles
		// MSG_WAVE_TEXT must read that same key; stopRecord sends an empty string here.
		Message waveMsg = new Message();
		waveMsg.what = MSG_WAVE_TEXT;
		Bundle bundle = new Bundle();
		bundle.putString("WAVE_FORM_TEXT", msg);
		waveMsg.setData(bundle);
		handler.sendMessage(waveMsg);
	}

	/**
	 * 注册View
	 */
	private void findViews() {
		// Must run after setContentView, as onCreate does, because before that findViewById
		// returns null for every id.
		this.listenFullView = ((ListenFullView) this
				.findViewById(R.id.listenFullView1));
		this.gridView = (GridView) this.findViewById(R.id.gridView1);
		this.seekBar = ((SeekBar) this.findViewById(R.id.seekBar1));
		this.backIconView = ((ImageView) this.findViewById(R.id.imageView1));
		this.stepIconView = ((ImageView) this.findViewById(R.id.imageView2));
		this.nameTextView = ((TextView) this.findViewById(R.id.textView1));
		this.progressTextView = ((TextView) this.findViewById(R.id.textView2));
		this.durationTextView = ((TextView) this.findViewById(R.id.textView3));
		this.recordLayout = ((RelativeLayout) this
				.findViewById(R.id.relativeLayout1));
		this.waveformView = ((MyWaveformView) this
				.findViewById(R.id.myWaveformView1));
		this.button1 = ((Button) this.findViewById(R.id.button1));
		this.button2 = ((Button) this.findViewById(R.id.button2));
		this.recordButton = ((Button) this.findViewById(R.id.button3));
		this.wordLayout = ((RelativeLayout) this
				.findViewById(R.id.wordRelativeLayout));
		this.wordTextView = ((TextView) this.findViewById(R.id.wordTextView));
		this.phoneticTextView = ((TextView) this.findViewById(R.id.phoTextView));
		this.descriptionTextView = ((TextView) this
				.findViewById(R.id.desTextView));
		this.helpImageView = ((ImageView) this
				.findViewById(R.id.helpImageView));
		this.soundImageView = ((ImageView) this
				.findViewById(R.id.soundImageView));
		this.errorLayout = ((RelativeLayout) this
				.findViewById(R.id.errRelativeLayout));
		this.errorTextView = ((TextView) this.findViewById(R.id.errTextView));
	}

	/**
	 * 读取字幕和时长，初始化进度条和标题
	 */
	final void refreshPlayState() {
		// Any failure, including a null listenService, is caught and printed, and whatever was set
		// before the failing call stays set: if getTitle throws, subtitles and the seek bar are
		// already updated but both labels keep their old text.
		try {
			Logger.debug("aidlListenService : " + listenService);
			subtitles = listenService.getSubtitles();
			seekBar.setMax(listenService.getDuration());
			// Both progress values restart at zero for the newly loaded content.
			seekBar.setProgress(0);
			seekBar.setSecondaryProgress(0);
			nameTextView.setText(listenService.getTitle());
			durationTextView.setText(StorageUtils
					.formatDuration((long) listenService.getDuration()));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 创建进度弹窗
	 * 
	 * @return
	 */
	private PopupWindow createProgressPopup() {
		View localView = getLayoutInflater().inflate(R.layout.popup_runing_progress, null);
		PopupWindow localPopupWindow = new PopupWindow(localView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// Not touchable from outside and focusable, so the popup takes input while shown; the
		// touch interceptor is given the popup itself so FullListenPopupTouchListener can act on
		// this window.
		localPopupWindow.setOutsideTouchable(false);
		localPopupWindow.setBackgroundDrawable(new BitmapDrawable());
		localPopupWindow.setFocusable(true);
		localPopupWindow.setTouchInterceptor(new FullListenPopupTouchListener(this,
				localPopupWindow));
		return localPopupWindow;
	}

	/**
	 * 服务中有内容时刷新字幕视图
	 */
	final void refreshPlaylist() {
		// Before a service is bound this returns without doing anything.
		if (this.listenService != null) {
			try {
				// Subtitle view is only rebuilt when the service reports a loaded play type; -1 or
				// a failing call leaves the view as it was.
				if (this.listenService.getLoadedPlayType() > 0)
					reloadSubtitles();
			} catch (Exception localException) {
				localException.printStackTrace();
			}
		}
	}

	/**
	 * 加载录音记录并刷新字幕视图
	 */
	final void reloadSubtitles() {
		try {
			// The progress popup covers loading and is dismissed by key
			// at the end.
			showPopupCentered(POPUP_PROGRESS);
			// Recordings are read from the Record folder under the listen directory for the
			// current file name; the same map object goes to the view and to the word listener, so
			// both see the same recordings.
			HashMap localHashMap = ListenFiles.loadRecordMap(
						StorageUtils.getListenDir() + File.separator
					+ "Record", listenService.getFileName());
			// this.subtitles is whatever refreshPlayState last stored, and may still be null.
			this.listenFullView.setSubtitles(this.subtitles, localHashMap);
			this.listenFullView
					.setListener(new FullListenWordListener(this, localHashMap));
			// Once the new content is set, a scroll to the current line is queued.
			this.handler.sendEmptyMessage(MSG_SCROLL_TO_LINE);
			// Not reached if loading throws, so the catch dismisses the progress popup then.
			dismissPopup(POPUP_PROGRESS);
		} catch (Exception localException) {
			localException.printStackTrace();
			dismissPopup(POPUP_PROGRESS);
		}
	}

	/**
	 * 开始录音：显示录音面板并启动当前句子的录音
	 */
	final void startRecord() {
		// The panel is shown and playback paused before the line check, so even when the check
		// below fails the panel stays open and the service stays paused.
		if (this.recordLayout.getVisibility() == View.GONE) {
			this.recordLayout.setVisibility(View.VISIBLE);
		}
		this.recordButton.setText("松开结束");
		sendWaveText("请对着话筒大声朗读");
		try {
			// A failing pause is only printed; recording still goes ahead.
			listenService.pause();
		} catch (RemoteException e1) {
			e1.printStackTrace();
		}
		try {
			// Example: with 10 subtitles, a currentLine of 10 or more, or a null list, shows the
			// error toast and records nothing.
			if (subtitles == null || currentLine >= subtitles.size()) {
				Toast.makeText(this, "读取句子信息的时候出错了!", Toast.LENGTH_SHORT)
						.show();
				return;
			}
			Logger.debug("aidlListenService.getListenName():"
					+ listenService.getTitle());
			Logger.debug("aidlListenService.getFileName():"
					+ listenService.getFileName());
			Logger.debug("currentPlayLine:" + currentLine);
			// Title, file name, line index, both texts, file path and the line's audio start and
			// length are passed, tying the recording to this line and its span of the audio.
			this.recordWaveManager.record(listenService.getTitle(),
					listenService.getFileName(), currentLine,
					((SubtitlesBean) this.subtitles.get(currentLine)).getEnText(),
					((SubtitlesBean) this.subtitles.get(currentLine)).getCnText(),
					listenService.getFilePath(),
					((SubtitlesBean) this.subtitles.get(currentLine)).getAudioStart(),
					((SubtitlesBean) this.subtitles.get(currentLine)).getAudioLength());
			return;
		} catch (Exception localException2) {
			// Any exception here, such as a null recordWaveManager or a failing service call, ends
			// in this toast.
			Toast.makeText(this, "启动录音设备的时候出错了!", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 结束录音，录音面板保持显示
	 */
	final void stopRecord() {
		// Unlike hideButtonPanel, the record panel stays visible so the user can replay or record
		// again.
		this.recordButton.setText("按住录音");
		sendWaveText("");
		// finishRecording runs only while a recording is in progress, so stopping without one just
		// resets the button and wave text.
		if (this.recordWaveManager.isRecording()) {
			this.recordWaveManager.finishRecording();
		}
	}

	/**
	 * 隐藏录音面板并结束录音
	 */
	final void hideButtonPanel() {
		if (this.recordLayout.getVisibility() == View.VISIBLE) {
			this.recordLayout.setVisibility(View.GONE);
		}
		this.recordButton.setText("按住录音");
		this.waveformView.setText("");

		// As in stopRecord, a recording is finished only if one is running.
		if (this.recordWaveManager.isRecording()) {
			this.recordWaveManager.finishRecording();
		}

	}

	/**
	 * 显示录音面板
	 */
	final void showButtonPanel() {
		if (this.recordLayout.getVisibility() == View.GONE) {
			this.recordLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 停止音频播放
	 */
	final void stopRecordPlayback() {
		// Stops both the shared AudioPlayer and the recorder's own playback, so neither kind of
		// sound keeps going.
		AudioPlayer.getInstance().stop();
		this.recordWaveManager.stopPlaying();
	}

	@Override
	public final void exitApplication() {
		// Service playback is stopped before the base class exits; with no service bound, only the
		// base exit runs.
		if (listenService != null) {
			try {
				listenService.stopAllPlayback();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		super.exitApplication();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_full_listen);
		findViews();
		// Each handler and listener registered with the base class is given this activity so its
		// callbacks can reach the views and fields here.
		setServiceHandler(new FullListenServiceBindListener(this));
		setPlaybackHandler(new FullListenUpdateListener(this));
		setDialogHandler(new SearchResultHandler(this));
		setListener(new PlayCallbackAdapter(this));
		try {
			// A missing extra gives 0, and an exception also leaves the value as it was.
			parentActivityType = getIntent().getIntExtra("ParentActivity", 0);
		} catch (Exception e) {
		}
		setPopup(POPUP_HELP,
				createHelpPopup(R.drawable.help_full));
		// The same popup as createProgressPopup builds, registered under POPUP_PROGRESS for
		// reloadSubtitles.
		View localView = getLayoutInflater().inflate(R.layout.popup_runing_progress, null);
		PopupWindow localPopupWindow = new PopupWindow(localView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		localPopupWindow.setOutsideTouchable(false);
		localPopupWindow.setBackgroundDrawable(new BitmapDrawable());
		localPopupWindow.setFocusable(true);
		localPopupWindow.setTouchInterceptor(new FullListenPopupTouchListener(this,
				localPopupWindow));
		setPopup(POPUP_PROGRESS, localPopupWindow);
		this.errorTextView.setOnClickListener(new FullListenErrorClickListener(this));
		this.waveformView.setOnClickListener(new RestartClickListener(this));
		this.button1.setOnClickListener(new PauseClickListener(this));
		this.button2.setOnClickListener(new PlayClickListener(this));
		this.recordButton.setOnTouchListener(new RecordTouchListener(this));
		this.gridView.setAdapter(new BottomMenuAdapter(this));
		this.gridView.setOnItemClickListener(new FullListItemListener(this));
		this.subtitleViewFactory = new SubtitleViewFactory(this, this.screenWidth,
				this.screenHeight);
		this.seekBar.setOnSeekBarChangeListener(new SeekBarListener(this));
		this.backIconView.setOnClickListener(new FullListenBackClickListener(this));
		this.stepIconView.setOnClickListener(new FullToStepClickListener(this));
		setMenuHandler(new StepStateCallback(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Logger.debug("关闭..............");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		Logger.debug("按下:" + keyCode);
		switch (keyCode) {
		case KeyEvent.KEYCODE_VOLUME_UP:
			if (this.listenService != null)
				try {
					this.listenService.playLine(this.currentLine - 1);
				} catch (RemoteException localRemoteException) {
					localRemoteException.printStackTrace();
				}
			break;
		case KeyEvent.KEYCODE_VOLUME_DOWN:
			if (this.listenService != null)
				try {
					this.listenService.playLine(1 + this.currentLine);
				} catch (RemoteException localRemoteException2) {
					localRemoteException2.printStackTrace();
				}
			break;
		case KeyEvent.KEYCODE_BACK:
			// Only parent type 8193 gets the
			// exit dialog, all others go back to MainActivity.
			if (parentActivityType == 8193) {
				try {
					// While playing, a dialog offers background play, exit or cancel; when not
					// playing the app exits at once. Either way true is returned and super is not
					// called.
					if ((this.listenService != null)
							&& (this.listenService.isPlaying()))
						new AlertDialog.Builder(this)
								.setTitle("退出程序")
								.setIcon(R.drawable.resend_normal)
								.setMessage("您需要退出程序吗?")
								.setPositiveButton("后台播放", new FullListenPositiveClickListener(this))
								.setNeutralButton("退出程序", new FullListenNegativeClickListener(this))
								.setNegativeButton("取消", new FullListenDismissClickListener(this))
								.show();
					else
						exitApplication();
					return result;
				} catch (Exception localException) {
				}
			} else {
				Intent localIntent = new Intent(this, MainActivity.class);
				startActivity(localIntent);
				finish();
			}
		// With no break above, the back branch falls through to here after MainActivity is
		// started, and also when the dialog path throws, so super.onKeyDown runs and its result is
		// returned.
		default:
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	@Override
	protected void onNewIntent(Intent intent) {
		try {
			// Re-read so a reused instance applies the newest intent's parent type to the back
			// key.
			parentActivityType = intent.getIntExtra("ParentActivity", 0);
		} catch (Exception e) {
		}
		super.onNewIntent(intent);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Paired with onResume, which creates a fresh ProgressPoller on a new thread every time;
		// the poller is null only before the first resume.
		if (this.progressRunnableTask != null)
			this.progressRunnableTask.stop();
	}

	@Override
	public void onResume() {
		super.onResume();
		Logger.debug("显示界面.....");
		this.progressRunnableTask = new ProgressPoller(this);
		new Thread(this.progressRunnableTask).start();
		// The recorder is a shared instance, so its message, play and record listeners are set
		// again on each resume to point at this activity.
		this.recordWaveManager = AudioRecorder.getInstance(
				StorageUtils.getListenDir());
		this.recordWaveManager
				.setMessageListener(new FullListenTextListener(this));
		this.recordWaveManager
				.setPlayListener(new FullListenPlayListener(this));
		this.recordWaveManager
				.setRecordListener(new FullListenRecordListener(this));
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		SharedPreferences localSharedPreferences = getSharedPreferences(
				"ListenConfigParams", MODE_PRIVATE);
		// The help popup shows only while settings_show_help_full is false, and the flag is
		// committed as true on every focus change. Example: first focus change, flag false, popup
		// shown, flag saved true; on later focus changes the flag is true and nothing is shown.
		if (!localSharedPreferences.getBoolean("settings_show_help_full", false))
			showPopupAtLocation(POPUP_HELP, getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
					0, 0);
		SharedPreferences.Editor localEditor = localSharedPreferences.edit();
		localEditor.putBoolean("settings_show_help_full", true);
		localEditor.commit();
	}
}
