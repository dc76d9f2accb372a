/*
 * Playback screen for the track held by the listening service inherited from MyActivity, plus a
 * press-and-hold recorder panel. onResume starts a ProgressPoller2 thread and fetches the
 * AudioRecorder singleton with listeners tied to this activity; onPause stops the poller. View
 * updates from other threads are posted as messages to SoundUiHandler, using the MSG codes below.
 * Grid menus, buttons and the seek bar delegate to small listener classes that call back into the
 * package-private methods here. The back key either offers background playback or exit, or returns
 * to MainActivity, depending on the ParentActivity extra.
 */
package com.alrelor.android.app.listen.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Message;
import android.os.RemoteException;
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
import com.alrelor.android.app.listen.audio2.AudioRecorder;
import com.alrelor.android.app.listen.audio3.Logger;
import com.alrelor.android.app.listen.audio3.StorageUtils;
import com.alrelor.android.app.listen.qqssxhy.R;
import com.alrelor.android.app.listen.view.MyWaveformView;

public class SoundActivity extends MyActivity {

    /**
     * Message codes handled by SoundUiHandler; each must stay distinct so the handler can tell
     * them apart.
     */
    private static final int MSG_PLAY_POSITION = 4097;
    private static final int MSG_REFRESH_MENUS = 4098;
    private static final int MSG_WAVEFORM = 4099;
    private static final int MSG_TOAST = 4100;
    private static final int MSG_START_RECORD = 4101;
    private static final int MSG_STOP_RECORD = 4102;
    private static final int MSG_HIDE_RECORD_PANEL = 4103;
    private static final int MSG_SHOW_RECORD_PANEL = 4104;
    
    /**
     * Public so classes outside this activity can post waveform text with the same code.
     */
    public static final int MSG_WAVE_FORM_TEXT = 0x10017;
    
    private static final String PLAY_POSITION_PARAMS_NAME = "PLAY_POSITION_PARAMS_NAME";

    /**
     * Icon resources for the grid menus; their order determines which icon each grid cell gets.
     */
    final static int[] playModeIcons = new int[] { R.drawable.appwidget_icon_playmode_repeat_all,
            R.drawable.landscape_prev_icon_normal, R.drawable.landscape_next_icon_normal,
            R.drawable.minilyric_icon_kalaok_on };

    final static int[] playControlIcons = new int[] { R.drawable.appwidget_icon_play_prev_normal,
            R.drawable.appwidget_icon_play_normal, R.drawable.appwidget_icon_play_next_normal };
    /**
     * Labels for the seek grid: back five seconds, play, forward ten seconds.
     */
    final static String[] skipTimeLabels = new String[] { "后退5秒", "播放", "前进10秒" };

    TextView titleTextView = null;
    TextView progressTextView = null;
    TextView durationTextView = null;
    SeekBar progressSeekBar = null;
    private ImageView coverImageView = null;

    GridView playModeGridView = null;
    GridView skipGridView = null;
    MyWaveformView waveformView = null;

    private Button saveButton = null;
    private Button playButton = null;
    Button recordButton = null;
    RelativeLayout recordLayout = null;

    private ProgressPoller2 progressPoller = null;
    SoundUiHandler messageHandler2 = new SoundUiHandler(this);

    /**
     * Posts the text instead of touching the view, so it is safe to call from the recorder or
     * poller threads; the handler reads it back under the key WAVE_FORM_TEXT.
     */
    final void showWaveformText(String text){
    	  Message msg = new Message();
          msg.what = MSG_WAVE_FORM_TEXT;
          Bundle data = new Bundle();
          data.putString("WAVE_FORM_TEXT", text);
          msg.setData(data);
          messageHandler2.sendMessage(msg);
    }

    /**
     * Binds view fields to layout ids; setContentView must already have run or every lookup
     * returns null.
     */
    private void findViews() {
        titleTextView = (TextView) findViewById(R.id.textView1);
        progressTextView = (TextView) findViewById(R.id.textView2);
        durationTextView = (TextView) findViewById(R.id.textView3);
        progressSeekBar = (SeekBar) findViewById(R.id.seekBar1);
        coverImageView = (ImageView) findViewById(R.id.imageView1);
        playModeGridView = (GridView) findViewById(R.id.gridView1);
        skipGridView = (GridView) findViewById(R.id.gridView2);
        waveformView = (MyWaveformView) findViewById(R.id.myWaveformView1);
        saveButton = (Button) findViewById(R.id.button1);
        playButton = (Button) findViewById(R.id.button2);
        recordButton = (Button) findViewById(R.id.button3);
        recordLayout = (RelativeLayout) findViewById(R.id.relativeLayout1);
    }

    final void refreshPlaybackState() {
        Logger.debug("重新装载界面: SoundActivity");

        try {
            // The seek bar maximum and the duration text both come from getDuration. A null
            // listenService or any remote failure is only printed, so the labels may stay
            // unchanged.
            progressSeekBar.setMax(listenService.getDuration());
            titleTextView.setText(listenService.getTitle());
            durationTextView.setText(StorageUtils.formatDuration(listenService.getDuration()));
        } catch (Exception ee) {
            ee.printStackTrace();
        }
    }
    
    /**
     * Null until onResume, so the record methods below must not run earlier.
     */
    AudioRecorder recorder = null;
    long lastRecordTime = 0;
    ControlRefreshRunnable startRecordTask = new ControlRefreshRunnable(this);

    /**
     * Shows the record panel, pauses the service track, then starts recording. The recorder is
     * created in onResume, so this must not run before it.
     */
    final void startRecord() {
    	// Only INVISIBLE is switched; a panel set to GONE stays hidden.
    	if (recordLayout.getVisibility() == View.INVISIBLE) {
    		recordLayout.setVisibility(View.VISIBLE);
    	}
    	recordButton.setText("松开结束");
    	showWaveformText("请对着话筒大声朗读");

    	try {
    		// Pauses the track so the service is not playing while the microphone records; a
    		// remote failure is printed and recording still starts.
    		listenService.pause();
    	}catch(RemoteException ee) {
    		ee.printStackTrace();
    	}
    	
    	try {
    		// Recording uses the service's title and file name; any failure, including a null
    		// service, shows a toast while the panel and button label stay in the recording state.
    		recorder.record(listenService.getTitle(),listenService.getFileName(),0,null,null,"",0,0);
    	}catch(Exception ee) {
    		Toast.makeText(this, "启动录音设备的时候出错了!",Toast.LENGTH_SHORT).show();
    	}
    }

    /**
     * Resets the button label and waveform text, then finishes the recording without checking
     * isRecording, unlike hideRecordLayout.
     */
    final void stopRecord() {
    	recordButton.setText("按住录音");
    	waveformView.setText("");

    	recorder.finishRecording();
    }

    final void hideRecordLayout() {
    	if (recordLayout.getVisibility() == View.VISIBLE) {
    		recordLayout.setVisibility(View.INVISIBLE);
    	}
    	recordButton.setText("按住录音");
    	waveformView.setText("");
    	// Only finishes a recording that is actually running, so hiding the panel when idle is
    	// harmless.
    	if(recorder.isRecording()){
    		recorder.finishRecording();
    	}
    }

    final void showRecordLayout() {
        if (recordLayout.getVisibility() == View.INVISIBLE) {
            recordLayout.setVisibility(View.VISIBLE);
        }
    }
	/**
	 * Stops both the shared AudioPlayer instance and the recorder's own playback, so no replay
	 * keeps sounding.
	 */
	final void stopRecordPlayback() {
        AudioPlayer.getInstance().stop();
        recorder.stopPlaying();
    }
    
    /**
     * Replaced in onCreate by the stored while-play type; the default string and the parse
     * fallback are both 2.
     */
    int whilePlayType = 1;
    boolean isPlaying = true;
    /**
     * Taken from the ParentActivity extra; the value 8193 selects the exit dialog path in
     * onKeyDown.
     */
    private int parentActivity = 0;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_sound);

        SharedPreferences settings = this.getSharedPreferences(SettingsActivity.PREFS_NAME, MODE_PRIVATE);
        whilePlayType = StorageUtils.parseIntOrDefault(settings.getString(
                "settings_while_play_type", "2"), 2);

        // Volume keys adjust the music stream while this screen is shown.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        try{
        	parentActivity = this.getIntent().getIntExtra("ParentActivity", 0);
        }catch(Exception e){ }

        titleTextView = (TextView) findViewById(R.id.textView1);
        progressTextView = (TextView) findViewById(R.id.textView2);
        durationTextView = (TextView) findViewById(R.id.textView3);
        progressSeekBar = (SeekBar) findViewById(R.id.seekBar1);
        coverImageView = (ImageView) findViewById(R.id.imageView1);
        playModeGridView = (GridView) findViewById(R.id.gridView1);
        skipGridView = (GridView) findViewById(R.id.gridView2);
        waveformView = (MyWaveformView) findViewById(R.id.myWaveformView1);
        saveButton = (Button) findViewById(R.id.button1);
        playButton = (Button) findViewById(R.id.button2);
        recordButton = (Button) findViewById(R.id.button3);
        recordLayout = (RelativeLayout) findViewById(R.id.relativeLayout1);
        
        // Service and playback events come back through these callbacks, which update this
        // activity.
        this.setServiceHandler(new SoundActivityCallback(this));
        this.setPlaybackHandler(new SoundIntentCallback(this));
        coverImageView.setOnClickListener(new SoundBackClickListener(this));
        waveformView.setOnClickListener(new SoundStopClickListener(this));
        saveButton.setOnClickListener(new SoundPauseClickListener(this));
        playButton.setOnClickListener(new SoundPlayClickListener(this));

        // Touch rather than click, so pressing and releasing can start and stop recording.
        recordButton.setOnTouchListener(new RecordButtonTouchListener(this));

        playModeGridView.setAdapter(new StepMenuGridAdapter(this));
        playModeGridView.setOnItemClickListener(new SoundMenuClickListener(this));
        
        skipGridView.setAdapter(new MenuGridAdapter2(this));
        skipGridView.setOnItemClickListener(new SeekMenuClickListener(this));
        
        progressSeekBar.setOnSeekBarChangeListener(new SeekBarProgressListener(this));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        switch (keyCode) {
        case KeyEvent.KEYCODE_BACK:
            if (parentActivity == 8193) {
                try {
                    if (listenService != null && listenService.isPlaying()) {
                        AlertDialog dialog = new AlertDialog.Builder(this)
                                .setTitle("退出程序")
                                .setIcon(R.drawable.resend_normal)
                                .setMessage("您需要退出程序吗?")
                                .setPositiveButton("后台播放", new SoundDialogPositiveListener(this))
                                .setNeutralButton("退出程序", new SoundDialogConfirmListener(this))
                                .setNegativeButton("取消", new SoundDialogCancelListener(this))
                                .show();
                    } else {
                        exitApplication();
                    }
                } catch (Exception ee) {
                    handled = super.onKeyDown(keyCode, event);
                }
            } else {
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                finish();
            }
            break;
        default:
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }
    @Override
    protected void onNewIntent(Intent intent) {
        try {
            // A reused instance takes ParentActivity from the newest intent, so the back key
            // follows the latest caller.
            parentActivity = intent.getIntExtra("ParentActivity", 0);
        } catch (Exception e) {}
        super.onNewIntent(intent);
    }
    @Override
    public void onPause() {
        super.onPause();

        // Null before the first onResume, hence the check.
        if (progressPoller != null) {
            progressPoller.stop();
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        Logger.debug("显示界面.....");
        // A new poller is created on every resume; the previous one was stopped in onPause.
        progressPoller = new ProgressPoller2(this);
        new Thread(progressPoller).start();
        // The singleton is fetched again and its listeners replaced, so callbacks target this
        // instance.
        recorder = AudioRecorder.getInstance(StorageUtils.getListenDir());
        recorder.setRecordListener(new SoundRecordCallback(this));
        recorder.setPlayListener(new SoundPlaybackCallback(this));
        recorder.setMessageListener(new SoundMessageCallback(this));
    }


    @Override
    public void onStop() {
        super.onStop();
    }
}
