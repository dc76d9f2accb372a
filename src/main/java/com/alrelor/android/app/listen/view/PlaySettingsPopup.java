/*
 * Shows a full-width playback settings popup: a music-volume bar and four button rows for line
 * number, line sleep, tempo and while type. Each row pairs a Button array with a value array by
 * index; the package's click listeners map a tapped button to its value and call the matching save
 * method. Saves commit a decimal string to the "ListenConfigParams" preferences, then
 * updateButtons reads all four back to re-highlight the rows, and all but saveTempo ask the
 * service to reload its config. On construction updateButtons(true) also posts runnables that
 * scroll each row to its selected button, using offsets kept in the width fields.
 */
package com.alrelor.android.app.listen.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.PopupWindow;
import android.widget.SeekBar;

import com.alrelor.android.app.listen.activity.IListenService;
import com.alrelor.android.app.listen.audio3.StorageUtils;
import com.alrelor.android.app.listen.qqssxhy.R;

/** 播放设置弹出框 */
public final class PlaySettingsPopup extends PopupWindow {
	public static final int SETTINGS_FLAG = 4097;
	
	Context context = null;
	IListenService service = null;
	SeekBar volumeSeekBar = null;
	/**
	 * Each Button array must be as long as its value array below, since updateButtons and the
	 * click listeners index both with the same i.
	 */
	Button[] lineNumberButtons = new Button[6];
	Button[] lineSleepButtons = new Button[5];
	Button[] tempoButtons = new Button[6];
	Button[] whileTypeButtons = new Button[3];
	HorizontalScrollView lineNumberScrollView = null;
	HorizontalScrollView lineSleepScrollView = null;
	HorizontalScrollView tempoScrollView = null;
	HorizontalScrollView whileTypeScrollView = null;
	
	private Button extButton0 = null;
	private Button extButton1 = null;
	private Button extButton2 = null;
	
	//////////////////////////////////////
	
	private final int defaultLineNumber = 1;
	/**
	 * Each default is used as the default preference string and as the fallback passed to
	 * parseIntOrDefault; each also appears in its value array, so a fresh install still highlights
	 * one button per row.
	 */
	private final int defaultLineSleep = 0;
	private final int defaultTempo = -25;
	private final int defaultWhileType = 2;
	
	/**
	 * Values stored for each button, matched by index to the Button arrays and written as decimal
	 * strings by the save methods.
	 */
	final int[] lineNumberValues = {1, 2, 3, 5, 10, 999999};
	final int[] lineSleepValues = new int[]{0, 1000, 3000, 5000, 10000};
	final int[] tempoValues = new int[]{-40, -25, -10, 30, 40, 80};
	final int[] whileTypeValues = new int[]{1, 2, 3};
	
	AudioManager audioManager = null;
	
	/** 行数列表 长度 */
	int lineNumberWidth = 0;
	/**
	 * Pixel x offsets set by updateButtons(true) as the sum of measured widths of the buttons
	 * before the selected one; the scroll runnables read them later.
	 */
	int lineSleepWidth = 0;
	int tempoWidth = 0;
	int whileTypeWidth = 0;
	
	OnDelayedActionListener menuOpener = null;
	
	/** 构造方法 */
	public PlaySettingsPopup(Context context,IListenService service,OnDelayedActionListener menuOpener) {
		// The inflated layout becomes the content view, spanning the parent's width and wrapping
		// its height; every later findViewById call searches it.
		super(LayoutInflater.from(context).inflate(R.layout.popup_play_settings,null) , ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT );
		
		this.context = context;
		this.service = service;
		this.menuOpener = menuOpener;
		setOutsideTouchable(false);
		setBackgroundDrawable(new BitmapDrawable());//设置背景
		setFocusable(true);//使其聚集
		
		// initViews must come first: updateButtons dereferences the buttons and scroll views it
		// looks up, and passing true also scrolls each row to its saved choice.
		initViews();
		
		updateButtons(true);
		
		
		// Fetched before the volume bar setup below, which reads the music stream's maximum and
		// current volume through it.
		audioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);//获取系统声音
		
		setTouchInterceptor(new PlaySettingsTouchInterceptor(this));
		
		// The bar's range is the stream's own volume steps, so progress maps one to one onto
		// stream volume indices.
		volumeSeekBar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
		volumeSeekBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
		volumeSeekBar.setOnSeekBarChangeListener(new VolumeSeekBarChangeListener(this));
	}
	
	/**
	 * Binds the widgets from the content view and wires click listeners; the layout must contain
	 * all these ids, or a null button fails at its setOnClickListener call below.
	 */
	private void initViews(){
		volumeSeekBar = (SeekBar)getContentView().findViewById(R.id.volumeSeekBar1);
		lineNumberButtons[0] = (Button)getContentView().findViewById(R.id.lineNumberButton0);
		lineNumberButtons[1] = (Button)getContentView().findViewById(R.id.lineNumberButton1);
		lineNumberButtons[2] = (Button)getContentView().findViewById(R.id.lineNumberButton2);
		lineNumberButtons[3] = (Button)getContentView().findViewById(R.id.lineNumberButton3);
		lineNumberButtons[4] = (Button)getContentView().findViewById(R.id.lineNumberButton4);
		lineNumberButtons[5] = (Button)getContentView().findViewById(R.id.lineNumberButton5);
		
		lineSleepButtons[0] = (Button)getContentView().findViewById(R.id.lineSleepButton0);
		lineSleepButtons[1] = (Button)getContentView().findViewById(R.id.lineSleepButton1);
		lineSleepButtons[2] = (Button)getContentView().findViewById(R.id.lineSleepButton2);
		lineSleepButtons[3] = (Button)getContentView().findViewById(R.id.lineSleepButton3);
		lineSleepButtons[4] = (Button)getContentView().findViewById(R.id.lineSleepButton4);
		
		tempoButtons[0] = (Button)getContentView().findViewById(R.id.tempoChangeButton0);
		tempoButtons[1] = (Button)getContentView().findViewById(R.id.tempoChangeButton1);
		tempoButtons[2] = (Button)getContentView().findViewById(R.id.tempoChangeButton2);
		tempoButtons[3] = (Button)getContentView().findViewById(R.id.tempoChangeButton3);
		tempoButtons[4] = (Button)getContentView().findViewById(R.id.tempoChangeButton4);
		tempoButtons[5] = (Button)getContentView().findViewById(R.id.tempoChangeButton5);
		
		whileTypeButtons[0] = (Button)getContentView().findViewById(R.id.whileTypeButton0);
		whileTypeButtons[1] = (Button)getContentView().findViewById(R.id.whileTypeButton1);
		whileTypeButtons[2] = (Button)getContentView().findViewById(R.id.whileTypeButton2);
		
		lineNumberScrollView = (HorizontalScrollView)getContentView().findViewById(R.id.lineNumberScrollView);
		lineSleepScrollView = (HorizontalScrollView)getContentView().findViewById(R.id.lineSleepScrollView);
		tempoScrollView = (HorizontalScrollView)getContentView().findViewById(R.id.tempoChangeScrollView);
		whileTypeScrollView = (HorizontalScrollView)getContentView().findViewById(R.id.whileTypeScrollView);
		
		extButton0 = (Button)getContentView().findViewById(R.id.extButton0);
		extButton1 = (Button)getContentView().findViewById(R.id.extButton1);
		extButton2 = (Button)getContentView().findViewById(R.id.extButton2);
		
		extButton0.setOnClickListener(new ExtButton0ClickListener(this));
		extButton1.setOnClickListener(new ExtButton1ClickListener(this));
		extButton2.setOnClickListener(new ExtButton2ClickListener(this));
		
		// The listener fields are set by field initializers, which run before the constructor
		// body, so they are non-null when the constructor calls initViews.
		for(int i=0;i<lineNumberButtons.length;i++)lineNumberButtons[i].setOnClickListener(lineNumberClickListener);
		for(int i=0;i<lineSleepButtons.length;i++)lineSleepButtons[i].setOnClickListener(lineSleepClickListener);
		for(int i=0;i<tempoButtons.length;i++)tempoButtons[i].setOnClickListener(tempoClickListener);
		for(int i=0;i<whileTypeButtons.length;i++)whileTypeButtons[i].setOnClickListener(whileTypeClickListener);
	}

	//////////////////////////////////////
	
	private View.OnClickListener lineNumberClickListener = new LineNumberClickListener(this);
	
	//////////////////////////////////////
	
	private View.OnClickListener lineSleepClickListener = new LineSleepClickListener(this);
	
	//////////////////////////////////////
	
	private View.OnClickListener tempoClickListener = new TempoClickListener(this);
	
	//////////////////////////////////////
	
	private View.OnClickListener whileTypeClickListener = new WhileTypeClickListener(this);
	
	//////////////////////////////////////
	
	void saveLineNumber(int lineNumber){//保存行数
		// commit writes synchronously, so the updateButtons call right after reads the new value
		// back and highlights the tapped button.
		SharedPreferences.Editor editor = context.getSharedPreferences("ListenConfigParams",Context.MODE_PRIVATE).edit();
		editor.putString("settings_full_line_while_number", Integer.toString(lineNumber));
		editor.commit();
		// false re-highlights the rows without scrolling, leaving each row where the user left it.
		updateButtons(false);
		try{
			// Any exception from the service is swallowed so a failing service cannot undo a
			// saved setting.
			if(service != null)service.reloadPlayConfig();
		}catch(Exception e){
		}
	}
	
	/**
	 * Reads all four saved settings and gives the button whose value equals each one the pressed
	 * background and every other button the selector; a saved value missing from a row's array
	 * leaves that row with nothing marked.
	 */
	void updateButtons(boolean showSelected){//更新
		final SharedPreferences prefs = context.getSharedPreferences("ListenConfigParams",Context.MODE_PRIVATE);
		int lineNumber = StorageUtils.parseIntOrDefault(prefs.getString("settings_full_line_while_number", Integer.toString(defaultLineNumber)),defaultLineNumber);
		int lineSleep = StorageUtils.parseIntOrDefault(prefs.getString("settings_line_sleep_time", Integer.toString(defaultLineSleep)),defaultLineSleep);
		int tempo = StorageUtils.parseIntOrDefault(prefs.getString("settings_tempo_change", Integer.toString(defaultTempo)),defaultTempo);
		int whileType = StorageUtils.parseIntOrDefault(prefs.getString("settings_while_play_type", Integer.toString(defaultWhileType)),defaultWhileType);
		for(int i=0;i<lineNumberButtons.length;i++){
			if(lineNumberValues[i] == lineNumber)lineNumberButtons[i].setBackgroundResource(R.drawable.solid_play_settings_button_bg_pressed);
			else lineNumberButtons[i].setBackgroundResource(R.drawable.selector_play_settings_button_bg);
		}
		for(int i=0;i<lineSleepButtons.length;i++){
			if(lineSleepValues[i] == lineSleep)lineSleepButtons[i].setBackgroundResource(R.drawable.solid_play_settings_button_bg_pressed);
			else lineSleepButtons[i].setBackgroundResource(R.drawable.selector_play_settings_button_bg);
		}
		for(int i=0;i<tempoButtons.length;i++){
			if(tempoValues[i] == tempo)tempoButtons[i].setBackgroundResource(R.drawable.solid_play_settings_button_bg_pressed);
			else tempoButtons[i].setBackgroundResource(R.drawable.selector_play_settings_button_bg);
		}
		for(int i=0;i<whileTypeButtons.length;i++){
			if(whileTypeValues[i] == whileType)whileTypeButtons[i].setBackgroundResource(R.drawable.solid_play_settings_button_bg_pressed);
			else whileTypeButtons[i].setBackgroundResource(R.drawable.selector_play_settings_button_bg);
		}
		// For each row, sum the measured widths of the buttons before the selected one to get its
		// x offset; for example, a saved line number of 3 sits at index 2, so lineNumberWidth is
		// the widths of buttons 0 and 1 added.
		if(showSelected == true){
			lineNumberWidth = 0;
			for(int i=0;i<lineNumberButtons.length;i++){//逐个获取长度
				if(lineNumberValues[i] == lineNumber){
					// Posted rather than run now, so the scroll happens later from the view's
					// message queue; the runnable reads lineNumberWidth at that time, not the
					// value here.
					lineNumberScrollView.post(new LineNumberScrollRunnable(this));
					break;
				}else{
					// measure(0, 0) passes UNSPECIFIED specs of size 0, letting each button report
					// its natural width even before it is laid out.
					lineNumberButtons[i].measure(0, 0);
					lineNumberWidth += lineNumberButtons[i].getMeasuredWidth();
				}
			}
			lineSleepWidth = 0;
			// Same offset search for the line-sleep row; with no matching value the loop ends
			// without posting a scroll.
			for(int i=0;i<lineSleepButtons.length;i++){
				if(lineSleepValues[i] == lineSleep){
					lineSleepScrollView.post(new LineSleepScrollRunnable(this));
					break;
				}else{
					lineSleepButtons[i].measure(0, 0);
					lineSleepWidth += lineSleepButtons[i].getMeasuredWidth();
				}
			}
			tempoWidth = 0;
			// Same search for tempo; with the default of -25 at index 1, the offset is the width
			// of button 0 only.
			for(int i=0;i<tempoButtons.length;i++){
				if(tempoValues[i] == tempo){
					tempoScrollView.post(new TempoScrollRunnable(this));
					break;
				}else{
					tempoButtons[i].measure(0, 0);
					tempoWidth += tempoButtons[i].getMeasuredWidth();
				}
			}
			whileTypeWidth = 0;
			// Same search for the while-type row; the default 2 sits at index 1, so its offset is
			// the width of whileTypeButtons[0].
			for(int i=0;i<whileTypeButtons.length;i++){
				if(whileTypeValues[i] == whileType){
					whileTypeScrollView.post(new WhileTypeScrollRunnable(this));
					break;
				}else{
					whileTypeButtons[i].measure(0, 0);
					whileTypeWidth += whileTypeButtons[i].getMeasuredWidth();
				}
			}
		}
	}

	//////////////////////////////////////
	
	void saveLineSleep(int lineSleep){//保存行间歇时间
		// Same save sequence as saveLineNumber, under the line-sleep key.
		SharedPreferences.Editor editor = context.getSharedPreferences("ListenConfigParams",Context.MODE_PRIVATE).edit();
		editor.putString("settings_line_sleep_time", Integer.toString(lineSleep));
		editor.commit();
		updateButtons(false);
		try{
			if(service != null)service.reloadPlayConfig();
		}catch(Exception e){
		}
	}
	
	//////////////////////////////////////
	
	void saveTempo(int tempo){//保存语速
		// Stores the tempo under its key and re-highlights the rows; the commit completes before
		// updateButtons reads it back.
		SharedPreferences.Editor editor = context.getSharedPreferences("ListenConfigParams",Context.MODE_PRIVATE).edit();
		editor.putString("settings_tempo_change", Integer.toString(tempo));
		editor.commit();
		// Unlike the other savers, a tempo change does not notify the service.
		updateButtons(false);
	}
	
	//////////////////////////////////////
	
	void saveWhileType(int whileType){//保存播放方式
		// Same save sequence as saveLineNumber, under the while-type key, including the service
		// reload.
		SharedPreferences.Editor editor = context.getSharedPreferences("ListenConfigParams",Context.MODE_PRIVATE).edit();
		editor.putString("settings_while_play_type", Integer.toString(whileType));
		editor.commit();
		updateButtons(false);
		try{
			if(service != null)service.reloadPlayConfig();
		}catch(Exception e){
		}
	}
}
