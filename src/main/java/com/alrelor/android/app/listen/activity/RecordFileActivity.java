/*
 * Recording-file list: a back button and a ListView with its adapter are set up once. The files
 * are reloaded on every resume by a RecordLoadTask running on a new thread over the Record folder
 * inside the listen directory. Any earlier loader is cancelled and dropped before a new one
 * starts.
 */
package com.alrelor.android.app.listen.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.alrelor.android.app.listen.audio3.StorageUtils;
import com.alrelor.android.app.listen.qqssxhy.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 录音文件列表界面
 * 
 */
public class RecordFileActivity extends MyActivity {

	/** 响应代码 */
	private static final int REQUEST_CODE = 0x1001;

	/**
	 * 返回按钮
	 */
	private ImageView backButton = null;

	/**
	 * 文件列表
	 */
	ListView fileList = null;
	LinearLayout emptyLayout = null;
	/**
	 * 文件列表
	 */
	List recordFiles = new ArrayList();

	/** 录音文件加载任务 */
	private RecordLoadTask recordFileLoader = null;

	/** 录音文件加载处理Handler */
	RecordFileHandler recordFileHandler = new RecordFileHandler(this);

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_record_file);
		backButton = (ImageView) findViewById(R.id.imageView0);
		// 文件列表
		fileList = (ListView) findViewById(R.id.listView1);
		// emptyLayout and fileList are package-private, so the handler and adapter in this package
		// can switch them.
		emptyLayout = (LinearLayout) findViewById(R.id.linearLayout1);
		// 返回按钮
		backButton.setOnClickListener(new BackToMainClickListener(this));
		// 录音文件列表
		fileList.setCacheColorHint(Color.TRANSPARENT);
		// A transparent cache color hint keeps the ListView from drawing a solid color behind its
		// rows while scrolling.
		fileList.setAdapter(new RecordFileAdapter(this));
	}
	
	/**
	 * 查找界面控件
	 */
	private void findViews() {
		// 返回按钮
		backButton = (ImageView) findViewById(R.id.imageView0);
		// 文件列表
		fileList = (ListView) findViewById(R.id.listView1);
		emptyLayout = (LinearLayout) findViewById(R.id.linearLayout1);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloads on every resume, so files recorded elsewhere show up when the user returns.
		this.loadRecordFiles();
	}

	/**
	 * 启动录音文件加载任务
	 */
	public final void loadRecordFiles() {
		// The old loader is cancelled before its reference is replaced, so only the newest task is
		// held; quick resumes do not leave two loaders tracked.
		if (recordFileLoader != null) {
			recordFileLoader.cancel(); // 停止任务
			recordFileLoader = null;
		}
		// The folder is the listen directory plus the separator plus "Record", for example <listen
		// dir>/Record.
		recordFileLoader = new RecordLoadTask(this,
				StorageUtils.getListenDir() + File.separator + "Record");
		(new Thread(recordFileLoader)).start();
	}

}
