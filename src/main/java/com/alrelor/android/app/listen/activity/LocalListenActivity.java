/*
 * Shows the courses loaded from StorageUtils.getListenDir() in a main list and, when one is
 * opened, that course's files in a second list that slides in over it. onResume starts a
 * LoadListTask on a new thread, and showResult later swaps currentList and which list is visible.
 * The two ListViews and the loading layout share one visibility state: back and showCourseList
 * treat localListView being GONE as the sign that the file list is showing. Playback is started by
 * sending an intent to ListenServices, while loadList pauses the bound service and runs a
 * ListLoader behind the POPUP_DOWNLOAD popup, with refreshHandler receiving its messages.
 */
package com.alrelor.android.app.listen.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.alrelor.android.a.b.popup.LayoutMetrics;
import com.alrelor.android.a.b.popup.ImageLoader;
import com.alrelor.android.app.listen.audio2.ListLoader;
import com.alrelor.android.app.listen.audio3.Logger;
import com.alrelor.android.app.listen.audio3.StorageUtils;
import com.alrelor.android.app.listen.bean.CourseInfo;
import com.alrelor.android.app.listen.bean.CoursewareFile;
import com.alrelor.android.app.listen.qqssxhy.R;
import com.alrelor.android.app.listen.view.PlayBarView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Screen listing local coursewares: a main list, and a second list with the files of one course,
 * with a shared popup keyed by POPUP_DOWNLOAD.
 */
public class LocalListenActivity extends MyActivity{
	/**
	 * The MSG_* values are the what-codes posted to refreshHandler; POPUP_DOWNLOAD is the key
	 * under which onCreate registers the popup and loadList shows it.
	 */
	static final int MSG_REFRESH_LISTS = 1, MSG_SHOW_FILES = 2, MSG_REFRESH_PLAY_BAR = 3, POPUP_DOWNLOAD = 0x2001;
	/**
	 * Fourteen cover drawables, so any index into this array must stay within 0 to 13.
	 */
	static final int[] COVER_IDS = { R.drawable.rf_notecheck_cover1, 
                                       R.drawable.rf_notecheck_cover2, R.drawable.rf_notecheck_cover3,
                                       R.drawable.rf_notecheck_cover4, R.drawable.rf_notecheck_cover5,
                                       R.drawable.rf_notecheck_cover6, R.drawable.rf_notecheck_cover7,
                                       R.drawable.rf_notecheck_cover8,R.drawable.rf_notecheck_cover9,
                                       R.drawable.rf_notecheck_cover10,R.drawable.rf_notecheck_cover11,
                                       R.drawable.rf_notecheck_cover12,R.drawable.rf_notecheck_cover13,
                                       R.drawable.rf_notecheck_cover14
                                       };
    LocalListenHandler refreshHandler = new LocalListenHandler(this);
    List items = new ArrayList();
	/**
	 * Holds the files of the course opened by showResult; it is replaced by that course's own list
	 * rather than filled in place.
	 */
	List currentList = new ArrayList();
    /**
     * At most one LoadListTask is tracked; loadCourses cancels the current one before starting a
     * new one.
     */
    private LoadListTask loadTask = null;
    /**
     * The loader of the latest loadList call; it is cancelled before being replaced.
     */
    ListLoader listLoader = null;
    ListView localListView = null,secondListView = null;
    LinearLayout loadingLayout = null;
    private ImageView leftIcon = null, rightIcon = null;
    PlayBarView playBar = null;
    LayoutMetrics layoutMetrics = null;
    String currentPath = null;
    int openType = 0;
    
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_local_listen);
		localListView = (ListView) findViewById(R.id.listView1);
		secondListView = (ListView)findViewById(R.id.listView2);
		loadingLayout = (LinearLayout) findViewById(R.id.linearLayout1);
		leftIcon = (ImageView)findViewById(R.id.imageView0);
		rightIcon = (ImageView)findViewById(R.id.imageView1);
		playBar = (PlayBarView) findViewById(R.id.playBarView1);
		
		Logger.debug(" LocalListenActivity asyncDownLoader : " + ImageLoader.getInstance());
		
		setServiceHandler(new MainCallbackA(this));
		setPlaybackHandler(new MainCallbackB(this));
		
		// The layoutMetrics field keeps the LayoutMetrics; the PopupWindow below is a local, so
		// only setPopup holds on to it.
		layoutMetrics = new LayoutMetrics(screenWidth, screenHeight);
		View downloadContentView = getLayoutInflater().inflate(
				R.layout.popup_local_listen_down_mp3, null);
		PopupWindow downloadPopup = new PopupWindow(downloadContentView,
				screenWidth, screenHeight, true);
		RelativeLayout relativeLayout = (RelativeLayout) downloadContentView
				.findViewById(R.id.relativeLayout1);
		// The popup is created focusable, so key presses while it shows go to its content, and
		// this listener on the full-screen root receives them.
		relativeLayout.setOnKeyListener(new PopupKeyListener(this));
		LinearLayout popupLayout = (LinearLayout)downloadContentView
				.findViewById(R.id.linearLayout1);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) popupLayout.getLayoutParams();
		// Only the inner panel is narrowed, to 80% of the screen width (e.g. 720 px wide gives 576
		// px); the popup window itself covers the whole screen.
		params.width = (int) (screenWidth * 0.8);
		popupLayout.setLayoutParams(params);
		setPopup(POPUP_DOWNLOAD, downloadPopup);
		
		leftIcon.setOnClickListener(new BackClickListener(this));
		rightIcon.setOnClickListener(new RightClickListener(this));
		
		// A cache color hint of 0 is transparent, so the list background is not painted over while
		// scrolling.
		localListView.setCacheColorHint(0);
		localListView.setAdapter(new MainListAdapter(this));
		
		secondListView.setCacheColorHint(0);
		secondListView.setAdapter(new LocalListenAdapter(this));
				
		playBar.setCallback(new MainPlayBarListener(this));
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Item ids 0, 1 and 2 are the cases handled in onOptionsItemSelected.
		menu.add(0, 0, 0, "下载教材");
		menu.add(0, 1, 0,"系统设置");
		menu.add(0, 2, 0, "退出");
		return true;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean intercept = false;
		switch (keyCode) {
		// While the file list is showing, back switches to the course list; otherwise this case
		// falls through to default and the base class handles the key.
		case KeyEvent.KEYCODE_BACK:
			// while the second list is shown, back returns to the main list
			if(localListView.getVisibility() == View.GONE){
				showCourseList();
				intercept = false;
				break;
			}
		
		default:
			intercept = super.onKeyDown(keyCode, event);
			break;
		}
		return intercept;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		super.onContextItemSelected(item);
		switch (item.getItemId()) {
		case 0:
			// Id 0 opens PageActivity; id 1 shows the settings popup; id 2 exits.
			startActivity(new Intent(this,PageActivity.class));
			break;
		case 1:
			showSettingsPopup();
			break;
		case 2:
			exitApplication();
			break;
		default:
			break;
		}
		return true;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// The course list is reloaded on every resume, so changes made while the screen was hidden
		// appear.
		loadCourses();
	}
	
	void playFile(File file) {
		if (file != null && file.exists()) {
			// The path and OPEN_TYPE 0 travel in the intent to ListenServices; a null or missing
			// file only shows a toast.
			Intent intent = new Intent("com.alrelor.android.app.listen.activity.ListenServices.action").setClass(this, ListenServices.class);
			intent.putExtra("FILE_PATH", file.getPath());
			intent.putExtra("OPEN_TYPE", 0);
			startService(intent);
		} else {
			Toast.makeText(this, "打开文件失败!", Toast.LENGTH_LONG).show();
		}
	}
	
	void loadList(List list){
		// Any failure to pause the service or cancel its download is swallowed so the list load below still
		// runs.
		if(listenService != null){
			// Any failure to pause the service or cancel its download is ignored, so the popup and
			// the new load still happen.
			try {
				listenService.pause();
				listenService.cancelDownload();
			} catch (Exception e) {
				
			}
		}
		// The popup is shown before the loader starts, so it is already up while ListLoader works.
		showPopupCentered(POPUP_DOWNLOAD);
		if(listLoader != null){
			listLoader.cancel();
		}
		listLoader = new ListLoader(this, list,refreshHandler);
		listLoader.start();
	}
	
	/**
	 * Plays the file whose name equals the course's cover value, ignoring case, or the first file
	 * otherwise; e.g. cover "Unit1.mp3" with files [intro.mp3, unit1.MP3] plays the second. A null
	 * course or an empty or null file list plays nothing.
	 */
	void playByName(CourseInfo localListenBean) {
		if(localListenBean != null){
		String playName =localListenBean.getCover();
		List files = localListenBean.getItems();
			if(files != null && files.size() > 0){
					// With a null cover the loop never runs, so the first file is played.
					for(int i = 0; playName!=null && i < files.size(); i++){
						CoursewareFile f = (CoursewareFile)files.get(i);
						if(playName.equalsIgnoreCase(f.getName())){
							playFile(f);
							return;
						}
					}
					playFile((File)files.get(0));
				}
			}
	}
	
	/**
	 * Looks up the same views as onCreate does; it only finds them after setContentView.
	 */
	private void initViews() {
		localListView = (ListView) findViewById(R.id.listView1);
		secondListView = (ListView)findViewById(R.id.listView2);
		loadingLayout = (LinearLayout) findViewById(R.id.linearLayout1);
		leftIcon = (ImageView)findViewById(R.id.imageView0);
		rightIcon = (ImageView)findViewById(R.id.imageView1);
		playBar = (PlayBarView) findViewById(R.id.playBarView1);
	}
	
	final void loadCourses() {
		if (loadTask != null) {
			loadTask.cancel();
			loadTask = null;
		}
		// The task runs on a plain thread, so any UI change it causes has to be posted back to the
		// main thread.
		loadTask = new LoadListTask(this,StorageUtils.getListenDir());
		new Thread(loadTask).start();
	}
	
	/**
	 * Acts only when the file list is showing: it hides the loading and file lists and slides the
	 * course list in from the left while the file list slides out to the right.
	 */
	final void showCourseList() {
		if(localListView.getVisibility() == View.GONE){
			loadingLayout.setVisibility(View.GONE);
			secondListView.setVisibility(View.GONE);
			localListView.setVisibility(View.VISIBLE);
			localListView.setAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_left_in));
			secondListView.setAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_right_out));
		}
	}
	
	/**
	 * Acts only while loading is shown, and always leaves the course list visible.
	 */
	void hideLoading(){
		if(loadingLayout.getVisibility() == View.VISIBLE){
			localListView.setVisibility(View.VISIBLE);
			secondListView.setVisibility(View.GONE);
			loadingLayout.setVisibility(View.GONE);
		}
	}
	
	/**
	 * A null result leaves the screen unchanged.
	 */
	void showResult(CourseInfo result){
		if(result != null){
			// currentList is replaced by the course's files before MSG_SHOW_FILES is posted, so the
			// handler sees the new list.
			currentList = result.getItems();
			refreshHandler.sendEmptyMessage(MSG_SHOW_FILES);
			secondListView.setVisibility(View.VISIBLE);
			localListView.setVisibility(View.GONE);
			secondListView.setAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_right_in));
			localListView.setAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_left_out));
			loadingLayout.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Builds the same full-screen popup as onCreate, with the inner panel at 80% of the screen
	 * width, but returns it without registering it under POPUP_DOWNLOAD.
	 */
	private PopupWindow createDownloadPopup() {
		View contentView = getLayoutInflater().inflate(
				R.layout.popup_local_listen_down_mp3, null);
		PopupWindow window = new PopupWindow(contentView, screenWidth,
				screenHeight, true);
		RelativeLayout relativeLayout = (RelativeLayout) contentView
				.findViewById(R.id.relativeLayout1);
		relativeLayout.setOnKeyListener(new PopupKeyListener(this));
		LinearLayout popupLayout = (LinearLayout)contentView
				.findViewById(R.id.linearLayout1);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) popupLayout.getLayoutParams();
		params.width = (int) (screenWidth * 0.8);
		popupLayout.setLayoutParams(params);
		return window;
	}
}
