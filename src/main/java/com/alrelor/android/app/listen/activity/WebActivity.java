/*
 * Shows web pages in a WebView with JavaScript and a page bridge named jsInterface. The page is
 * the built-in wiki address unless the intent carries a non-empty EXTRA_WEB_URL, in which case the
 * menu grid is hidden. Before loading, openElsewhere decides where each URL goes: matching hosts
 * are posted to with the device's post data, and others go to an ACTION_VIEW intent. The back key
 * walks the WebView history, and a word-select mode sends a shift key to the page and starts a
 * clipboard polling task, which onPause cancels.
 */
package com.alrelor.android.app.listen.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.alrelor.android.app.listen.qqssxhy.R;

public class WebActivity extends MyActivity {

	/**
	 * Intent extra key read by both onCreate and onNewIntent; only a non-empty value is used.
	 */
	public static final String EXTRA_WEB_URL = "WEB_URL";

	WebView webView = null;
	private GridView menuGrid = null;
	LinearLayout errorView = null;
	private LinearLayout errorRefreshView = null;
	private Button selectWordButton = null;

	static final String[] WORD_MENU_ITEMS = new String[] { "书包", "教材", "题库", "更多", };
	/**
	 * Set in onCreate; while true, every window focus change sends message 1 to uiHandler.
	 */
	boolean needsFocusRefresh = true;
	WebHandler uiHandler = new WebHandler(this);
	/**
	 * Null until startWordSelect runs; onPause cancels it when set.
	 */
	TextPollTask wordSelectTask = null;

	private void findViews() {
		webView = (WebView) findViewById(R.id.webView1);
		menuGrid = (GridView) findViewById(R.id.gridView1);
		errorView = (LinearLayout) findViewById(R.id.view_error);
		errorRefreshView = (LinearLayout) findViewById(R.id.errorViewRefresh);
		selectWordButton = (Button) findViewById(R.id.buttonSelectWord);
	}

	/**
	 * Pages of hosts other than the app's own (the .example servers) open in the browser, so that
	 * the page bridge and the post data reach only the app's own pages.
	 */
	static boolean openElsewhere(Activity activity, String url) {
		String host = Uri.parse(url).getHost();
		if (host != null && host.endsWith(".example")) {
			return false;
		}
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		return true;
	}

	/**
	 * The popup wraps its inflated content; the caller is left to show and place it.
	 */
	PopupWindow createProgressPopup() {
		View contentView = getLayoutInflater().inflate(R.layout.popup_web_progress, null);

		PopupWindow popupWindow = new PopupWindow(contentView, android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		return popupWindow;
	}

	final void showWebView() {

		// The web and error views are toggled as a pair, so exactly one of them is left visible
		// after either call.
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

	void startWordSelect() {

		try {

			// Sends a synthetic left-shift key-down to the WebView; any exception is dropped and
			// the toast below still shows.
			KeyEvent event = new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SHIFT_LEFT, 1, 10);

			event.dispatch(webView);

		} catch (Exception ex) {

		}

		Toast.makeText(WebActivity.this, "你已进入划词状态，请在屏幕划选你需要的词！", Toast.LENGTH_SHORT).show();

		try {

			// The polling task starts with the current clipboard text and runs on its own thread;
			// if creating it fails, no polling starts and nothing is reported.
			wordSelectTask = new TextPollTask(this, deviceInfo.getClipboardText(), new WebActivityListener(WebActivity.this));
			new Thread(wordSelectTask).start();

		} catch (Exception ex) {

		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_web);
		webView = (WebView) findViewById(R.id.webView1);
		menuGrid = (GridView) findViewById(R.id.gridView1);
		errorView = (LinearLayout) findViewById(R.id.view_error);
		errorRefreshView = (LinearLayout) findViewById(R.id.errorViewRefresh);
		selectWordButton = (Button) findViewById(R.id.buttonSelectWord);

		// Default page, used when the intent carries no usable EXTRA_WEB_URL.
		String url = "http://www.listenwiki.example/wiki/m/index";

		Bundle b = getIntent().getExtras();

		if (b != null) {

			if (b.getString(EXTRA_WEB_URL) != null && b.getString(EXTRA_WEB_URL).length() > 0) {
				url = b.getString(EXTRA_WEB_URL);
				menuGrid.setVisibility(View.GONE);// 加载其他网页时隐藏
			}

		}

		needsFocusRefresh = true;

		menuGrid.setAdapter(new WebMenuAdapter(WebActivity.this));
		menuGrid.setOnItemClickListener(new WebMenuItemClickListener(WebActivity.this));

		// Pages can call the methods of WebActivityJsInterface through the global name
		// jsInterface.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.addJavascriptInterface(new WebActivityJsInterface(this), "jsInterface");
		webView.setBackgroundColor(Color.argb(255, 239, 239, 239));

		webView.setWebViewClient(new WebActivityClient(WebActivity.this));

		webView.setWebChromeClient(new WebActivityChromeClient(WebActivity.this));
		webView.setDownloadListener(new WebDownloadListener(WebActivity.this));
		webView.setOnCreateContextMenuListener(new WebContextMenuListener(WebActivity.this));

		errorRefreshView.setOnClickListener(new WebReloadClickListener(this));
		selectWordButton.setOnClickListener(new WebBackClickListener(this));
		// If the URL is handed to another app, this activity finishes without loading anything;
		// otherwise it POSTs the device data to the URL.
		if (openElsewhere(this, url))
			finish();
		else
			webView.postUrl(url, deviceInfo.getPostData());

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:

			// When there is no history, the case has no break here and falls through into default,
			// so the superclass handles the back key.
			if (webView.canGoBack()) {

				webView.goBack();
				showWebView();
				result = false;
				break;
			}

		default:
			result = super.onKeyDown(keyCode, event);
			break;
		}
		return result;

	}

	@Override
	protected void onNewIntent(Intent intent) {
		// Uses the same URL rules as onCreate but never finishes, so an outside URL opens
		// elsewhere while the current page stays.
		super.onNewIntent(intent);

		if (intent != null) {
			Bundle b = intent.getExtras();
			if (b != null) {
				if (b.getString(EXTRA_WEB_URL) != null && b.getString(EXTRA_WEB_URL).length() > 0) {
					String url = b.getString(EXTRA_WEB_URL);
					menuGrid.setVisibility(View.GONE);
					if (!openElsewhere(this, url))
						webView.postUrl(url, deviceInfo.getPostData());
				}
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Stops clipboard polling while the activity is not in the foreground.
		if (this.wordSelectTask != null)
			this.wordSelectTask.cancel();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);

		if (needsFocusRefresh) {
			uiHandler.sendEmptyMessage(1);
		}
	}

}
