/*
 * Hosts the web front end. A WebView loads a fixed start page by POST, with its body taken from
 * ListenManager. A bottom grid menu sits below it, and an error panel swaps places with the
 * WebView. Page scripts call back through the object registered as jsInterface to go back in
 * history or write logs. Word selection switches the WebView into selection mode, then runs a
 * TextPollTask on a new thread, seeded with dataStore's current clipboard text.
 */
package com.alrelor.android.app.listen.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import java.lang.reflect.Method;

import com.alrelor.android.app.listen.audio3.ListenFiles;
import com.alrelor.android.app.listen.audio3.ListenManager;
import com.alrelor.android.app.listen.audio3.Logger;
import com.alrelor.android.app.listen.audio3.Marker;
import com.alrelor.android.app.listen.qqssxhy.R;

public class WebListenActivity extends MyActivity {

	static final String[] TAB_TITLES = new String[] { "书包", "教材", "题库", "更多" };
	public static final String EXTRA_WEB_URL = "WEB_URL";

	WebView webView = null;
	private GridView gridView = null;
	LinearLayout errorView = null;
	private LinearLayout errorRefreshView = null;
	private Button selectWordButton = null;

	/**
	 * While this stays true, every focus change, gained or lost, sends message 1 to the handler.
	 */
	boolean firstFocus = true;

	ListenHandler handler = new ListenHandler(this);

	ListenManager dataStore = null;
	TextPollTask selectTask = null;

	private void findViews() {
		webView = (WebView) findViewById(R.id.webView1);
		gridView = (GridView) findViewById(R.id.gridView1);
		errorView = (LinearLayout) findViewById(R.id.view_error);
		errorRefreshView = (LinearLayout) findViewById(R.id.errorViewRefresh);
		selectWordButton = (Button) findViewById(R.id.buttonSelectWord);
	}

	PopupWindow createProgressPopup() {
		LayoutInflater layoutInflater = getLayoutInflater();
		View layout = layoutInflater.inflate(R.layout.popup_web_progress, null);
		// 创建一个PopuWidow对象
		return new PopupWindow(layout, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
	}

	/**
	 * Each of these two methods shows its own view and hides the other, and does nothing when its
	 * view is already visible.
	 */
	final void showWebView(){
		if (webView.getVisibility() != View.VISIBLE) {
			webView.setVisibility(View.VISIBLE);
			errorView.setVisibility(View.GONE);
		}
	}

	void showErrorView() {
		if (errorView.getVisibility() != View.VISIBLE) {
			errorView.setVisibility(View.VISIBLE);
			webView.setVisibility(View.GONE);
		}
	}

	// 进入划词模式
	void startWordSelect() {
		@SuppressWarnings("rawtypes")
		Class c = WebView.class;
		// Tries selectText, then emulateShiftHeld, both looked up by reflection so a missing
		// method becomes a caught exception; the last fallback dispatches a synthetic left-shift
		// key-down to the WebView.
		try {
			Method method = c.getMethod("selectText");
			method.invoke(webView);
		} catch (Exception e) {
			try {
				Method method = c.getMethod("emulateShiftHeld");
				method.invoke(webView);
			} catch (Exception e2) {
				KeyEvent shiftPressEvent = new KeyEvent(0,0,
						KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SHIFT_LEFT, 1,
						10);
				shiftPressEvent.dispatch(webView);
			}
		}
		Toast.makeText(this, "你已进入划词状态，请在屏幕划选你需要的词！", Toast.LENGTH_SHORT)
				.show();
		// Needs dataStore, which onCreate sets; the task is kept in selectTask.
		selectTask = new TextPollTask(this, dataStore.getClipboardText(),
				new ListenActivityListener(this));
		new Thread(selectTask).start();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_web);

		findViews();
		selectWordButton.setVisibility(View.GONE);

		dataStore = new ListenManager(this);

		this.firstFocus = true;
		gridView.setAdapter(new ListenMenuAdapter(this));
		gridView.setOnItemClickListener(new ListenMenuItemClickListener(this));
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

		webView.getSettings().setBuiltInZoomControls(true);
		webView.addJavascriptInterface(new JsInterface(this), "jsInterface");

		webView.setBackgroundColor(Color.argb(0xFF, 0xEF, 0xEF, 0xEF));
		webView.setWebViewClient(new ListenWebViewClient(this));
		webView.setWebChromeClient(new ListenWebChromeClient(this));
		webView.setDownloadListener(new ListenDownloadListener(this));
		webView.setOnCreateContextMenuListener(new ListenContextMenuListener(this));
		errorRefreshView.setOnClickListener(new ListenReloadClickListener(this));
		selectWordButton.setOnClickListener(new ListenBackClickListener(this));

		// Runs after every client and listener is attached, so the first load already goes through
		// them.
		webView.postUrl("http://www.study.example/EnglishListen/main.jsp", dataStore.getPostData());
	}

	static class JsInterface implements Marker{

		final WebListenActivity activity;

		JsInterface(WebListenActivity context) {
			this.activity = context;
		}

		// 返回web上一页
		public void goBack(){
			// Does nothing on the first page, where there is no history.
			if (activity.webView.canGoBack()) {
				activity.webView.goBack();
			}
		}

		public void showLogText(String logText){
			ListenFiles.writeLog(logText);
			Logger.debug(logText);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
		switch (keyCode) {
		// Back first walks WebView history and shows the WebView in case the error panel was up,
		// returning false; with no history it falls through to the superclass.
		case KeyEvent.KEYCODE_BACK:
			if (webView.canGoBack()) {
				webView.goBack();
				showWebView();
				return false;
			}
		default:
			return super.onKeyDown(keyCode, keyEvent);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (firstFocus) {
			handler.sendEmptyMessage(1);
		}
	}
}
