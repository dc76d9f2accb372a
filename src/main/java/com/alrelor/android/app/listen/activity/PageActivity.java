/*
 * Page browser: a top menu grid, a ViewBuilder sized by LayoutMetrics from the screen dimensions,
 * and a PageMessageHandler that switches between loading, content and error layouts. onCreate
 * shows loading, loads the home page with a short delay, and schedules a repeating UI broadcast
 * every 5 seconds; onDestroy sends a release broadcast and cancels that alarm. pageList acts as
 * the page history, and Back steps through it until only one page is left.
 */
package com.alrelor.android.app.listen.activity;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.alrelor.android.a.b.popup.LayoutMetrics;
import com.alrelor.android.a.b.popup.ViewBuilder;
import com.alrelor.android.app.listen.audio3.Logger;
import com.alrelor.android.app.listen.qqssxhy.R;

import java.util.ArrayList;
import java.util.List;

public class PageActivity extends MyActivity {

	/**
	 * 广播:听说王发送的UI更新广播
	 */
	public static final String ACTION_UI_BROADCAST = "听说王发送的UI更新广播";
	/**
	 * 类型:UI更新广播类型
	 */
	public static final String EXTRA_BROADCAST_TYPE = "UI_BROADCAST_TYPE";
	/**
	 * 参数:页面数据
	 */
	public static final String EXTRA_PAGE_DATA = "PAGE_DATA";

	/**
	 * 分类菜单
	 */
	static final String[] TAB_TITLES = new String[] { "书包", "教材", "题库", "更多" };
	/**
	 * 菜单页面
	 */
	private GridView pageGrid = null;
	ProgressBar loadingBar = null;
	/**
	 * 内容布局和错误布局
	 */
	LinearLayout contentLayout = null, errorLayout = null;
	/**
	 * 页面适配器
	 */
	private LayoutMetrics layoutMetrics;
	/**
	 * 页面加载器
	 */
	ViewBuilder pageLoader;

	// 消息类型
	/**
	 * 消息类型:页面数据已读取
	 */
	private final int MSG_PAGE_LOADED = 0x1001;
	/**
	 * 消息类型:返回前一个页面
	 */
	private final int MSG_BACK = 0x1002;
	/**
	 * 消息类型:显示进度条
	 */
	private final int MSG_SHOW_LOADING = 0x1003;
	/**
	 * 消息类型:隐藏进度条
	 */
	private final int MSG_HIDE_LOADING = 0x1004;
	/**
	 * 消息类型:显示内容
	 */
	private final int MSG_SHOW_CONTENT = 0x1005;
	/**
	 * 消息类型:显示错误
	 */
	private final int MSG_SHOW_ERROR = 0x1006;
	/**
	 * 消息类型:打开本地收听
	 */
	private final int MSG_OPEN_LOCAL_LISTEN = 0x1007;

	/** 页面数据处理Handler */
	PageMessageHandler pageHandler = new PageMessageHandler(this);

	/**
	 * 参数对象:页面列表
	 */
	List pageList = new ArrayList();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_page);
		pageGrid = (GridView) findViewById(R.id.gridView1);
		loadingBar = (ProgressBar) findViewById(R.id.progressBar1);
		errorLayout = (LinearLayout) findViewById(R.id.linearLayoutErr);
		contentLayout = (LinearLayout) findViewById(R.id.linearLayoutContent1);
		// 顶部菜单
		pageGrid.setAdapter(new MenuGridAdapter(this));
		pageGrid.setOnItemClickListener(new MenuItemClickListener(this));

		// screenWidth and screenHeight are inherited fields, so they must already be set by
		// super.onCreate at this point.
		layoutMetrics = new LayoutMetrics(this.screenWidth, this.screenHeight);
		LinkClickHandler pageListener = new LinkClickHandler(this);
		pageLoader = new ViewBuilder(this, layoutMetrics, pageListener);
		// Queues the loading state first, so the progress bar appears before the delayed home-page
		// load below.
		pageHandler.sendEmptyMessage(MSG_SHOW_LOADING);
		// The home page loads 100 ms later, after the first layout pass, while the loading bar
		// is shown.
		new Handler().postDelayed(new LoadHomePageTask(this), 100);
		// 定时发送UI更新广播
		this.scheduleUiBroadcast();
	}

	/**
	 * 查找界面控件
	 */
	private void findViews() {
		// 顶部菜单
		pageGrid = (GridView) findViewById(R.id.gridView1);
		// loading
		loadingBar = (ProgressBar) findViewById(R.id.progressBar1);
		// error content
		errorLayout = (LinearLayout) findViewById(R.id.linearLayoutErr);
		// content
		contentLayout = (LinearLayout) findViewById(R.id.linearLayoutContent1);
	}

	/**
	 * 每5秒重复发送UI更新广播
	 */
	private void scheduleUiBroadcast() {
		try {
			Intent intent = new Intent(ACTION_UI_BROADCAST);
			intent.putExtra(EXTRA_BROADCAST_TYPE, 1);
			// Request code 0 and flags 0 must match those in releaseUiListeners, or the cancel
			// there would not find this alarm.
			PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0,
					intent, 0);
			// Starting at the current elapsed time makes the first broadcast fire at once; after
			// that it repeats every 5 × 1000 = 5000 ms and wakes the device if it is asleep.
			long firstime = SystemClock.elapsedRealtime();
			AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
			am.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, firstime,
					5 * 1000, pendingIntent);
		} catch (Exception e) {
			Logger.debug("发送UI广播时出错了！");
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 释放资源
		releaseUiListeners();
	}

	/**
	 * 发送释放UI监听的广播
	 */
	private void releaseUiListeners() {
		try {
			Intent intent = new Intent(ACTION_UI_BROADCAST);
			// Type -1 tells receivers to release, where the periodic alarm carries type 1.
			intent.putExtra(EXTRA_BROADCAST_TYPE, -1);
			// PendingIntent matching ignores extras, so the intent with type -1 still finds and
			// cancels the alarm created with type 1.
			this.sendBroadcast(intent);
			((AlarmManager) getSystemService(Context.ALARM_SERVICE)).cancel(PendingIntent.getBroadcast(this, 0, intent, 0));
		} catch (Exception e) {
			Logger.debug("发送释放UI监听的广播时出错！");
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// With two or more pages, Back pops through the handler; with one page, or none, the
			// case falls through to default and the activity handles Back as usual.
			if (pageList.size() > 1) {
				pageHandler.sendEmptyMessage(MSG_BACK);
				break;
			}
		default:
			result = super.onKeyDown(keyCode, event);
			break;
		}
		return result;
	}

	/**
	 * 显示内容
	 */
	void showContent() {
		contentLayout.setVisibility(View.VISIBLE);
		errorLayout.setVisibility(View.GONE);
		loadingBar.setVisibility(View.GONE);
	}

	/**
	 * 没有内容时显示错误布局
	 */
	void showPageErrorView() {
		// When content already holds views, nothing changes and the earlier page stays visible;
		// the error layout only replaces an empty content area.
		if (contentLayout.getChildCount() <= 0) {
			errorLayout.setVisibility(View.VISIBLE);
			loadingBar.setVisibility(View.GONE);
			contentLayout.setVisibility(View.GONE);
		}
	}

}
