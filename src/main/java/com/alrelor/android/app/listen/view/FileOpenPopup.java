/*
 * A focusable popup for browsing external storage and adding audio files to the DzdDao store.
 * loadDirectory fills items with FileItem rows for the current directory, which FileListAdapter
 * displays and the listeners change. The selection helpers and addCheckedFiles work on that same
 * list and then notify the adapter. Row taps descend into folders, Back climbs toward the storage
 * root, and the operation grid triggers add, invert and select all. scrollPositions keeps each
 * visited directory's first visible row, so returning to it restores the view.
 */
package com.alrelor.android.app.listen.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Environment;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alrelor.android.app.listen.audio3.ListenConstants;
import com.alrelor.android.app.listen.audio3.ListenFiles;
import com.alrelor.android.app.listen.audio2.DzdDao;
import com.alrelor.android.app.listen.qqssxhy.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class FileOpenPopup extends PopupWindow {
	Context context = null;
	private LinearLayout rootLayout = null;
	private TextView pathView = null;
	ListView fileList = null;
	private GridView operationGrid = null;
	/**
	 * This is null until the constructor's loadDirectory call sets it.
	 */
	File currentDir = null;
	/**
	 * Shared with the adapter and the listeners; it is cleared and refilled in place, never
	 * reassigned.
	 */
	List items = new ArrayList();
	/**
	 * Keys are directory File objects, and values are the first visible row index.
	 */
	HashMap scrollPositions = new HashMap();

	public FileOpenPopup(Context context, int width, int height,
			FileOpenCallback callback) {
		// The final true makes the popup focusable, so it can receive key events such as Back.
		super(LayoutInflater.from(context).inflate(R.layout.popup_open_file, null),
				width, height, true);
		this.context = context;
		this.rootLayout = ((LinearLayout) getContentView().findViewById(
				R.id.linearLayout1));
		this.pathView = ((TextView) getContentView().findViewById(
				R.id.textView1));
		this.fileList = ((ListView) getContentView().findViewById(
				R.id.listView1));
		this.operationGrid = ((GridView) getContentView().findViewById(
				R.id.gridView1));
		// Back is caught by a key listener on the root layout, not on the list.
		this.rootLayout.setOnKeyListener(new FileOpenKeyListener(this,
				callback));

		this.fileList.setCacheColorHint(Color.TRANSPARENT);
		this.fileList.setAdapter(new FileListAdapter(this));
		this.fileList.setOnItemClickListener(new FileItemClickListener(this,
				callback));

		this.operationGrid.setAdapter(new OperationGridAdapter(this));
		this.operationGrid
				.setOnItemClickListener(new OperationItemClickListener(this,
						callback));

		// Passing null opens the external storage root.
		loadDirectory(null);
	}

	/**
	 * A null dir selects the storage root. If the target is not a directory, items keep their
	 * previous contents, but the path text and scroll restore still run.
	 */
	final synchronized void loadDirectory(File dir) {
		if (dir != null)
			this.currentDir = dir;
		else
			this.currentDir = Environment.getExternalStorageDirectory();
		if (this.currentDir.isDirectory()) {
			List localList = ListenFiles.listFilesByExtensions(
					this.currentDir,
					ListenConstants.AUDIO_EXTENSIONS);
			// The list is cleared only after the listing, so a directory whose listing is null
			// ends up empty.
			this.items.clear();
			for (int i = 0; (localList != null) && (i < localList.size()); i++)
				this.items.add(new FileItem(this, (File) localList.get(i)));
		}
		try {
			// For example, with a storage root of /sdcard, /sdcard/Music becomes //Music and then
			// /Music after the next replace, while the root itself becomes /.
			String str = this.currentDir.getPath().replace(
					Environment.getExternalStorageDirectory().getPath(), "/");
			this.pathView.setText(str.replace("//", "/"));
		} catch (Exception localException) {
			// If the replacement fails, the full path is shown.
			this.pathView.setText(this.currentDir.getPath());
		}
		((BaseAdapter) this.fileList.getAdapter()).notifyDataSetChanged();
		Integer localInteger = (Integer) this.scrollPositions
				.get(this.currentDir);
		// Only directories visited before have a saved position; others keep the list's current
		// scroll.
		if (localInteger != null)
			this.fileList.setSelection(localInteger.intValue());
	}

	/**
	 * Looks up the same four views that the constructor binds.
	 */
	private void bindViews() {
		this.rootLayout = ((LinearLayout) getContentView().findViewById(
				R.id.linearLayout1));
		this.pathView = ((TextView) getContentView().findViewById(
				R.id.textView1));
		this.fileList = ((ListView) getContentView().findViewById(
				R.id.listView1));
		this.operationGrid = ((GridView) getContentView().findViewById(
				R.id.gridView1));
	}

	/**
	 * Directories are skipped, so only files get ticked.
	 */
	void selectAll() {
		for (int i = 0; (this.items != null) && (i < this.items.size()); i++) {
			FileItem localFileItem = (FileItem) this.items.get(i);
			if (localFileItem.file.isFile())
				localFileItem.checked = true;
		}
		((BaseAdapter) this.fileList.getAdapter()).notifyDataSetChanged();
	}

	/**
	 * Flips each file's tick and leaves directories as they are.
	 */
	void invertSelection() {
		for (int i = 0; (this.items != null) && (i < this.items.size()); i++) {
			FileItem localFileItem = (FileItem) this.items.get(i);
			if (localFileItem.file.isFile())
				localFileItem.checked = (!localFileItem.checked);
		}
		((BaseAdapter) this.fileList.getAdapter()).notifyDataSetChanged();
	}

	/**
	 * Inserts each checked file into DzdDao and counts only inserts returning a positive id.
	 */
	int addCheckedFiles() {
		// A new DzdDao is created on each call.
		DzdDao localDzdDao = new DzdDao(this.context);
		int i = 0;
		for (int j = 0;; j++) {
			if ((this.items == null) || (j >= this.items.size()))
				return i;
			FileItem localFileItem = (FileItem) this.items.get(j);
			// The inserted object is the bean FileItem, a different class from this package's
			// FileItem. For example, three ticked files where one insert returns -1 give a count
			// of 2.
			if ((!localFileItem.file.isFile())
					|| (!localFileItem.checked)
					|| (localDzdDao.insert(new com.alrelor.android.app.listen.bean.FileItem(
							localFileItem.file)) <= 0L))
				continue;
			i++;
		}
	}

	/**
	 * A null currentDir also counts as the root.
	 */
	boolean isAtRoot() {
		return (this.currentDir == null)
				|| (this.currentDir.equals(Environment
						.getExternalStorageDirectory()));
	}

	/**
	 * Grid labels in the order add, invert, select all; each index matches a case in
	 * OperationItemClickListener.
	 */
	static final String[] operationNames = { "添加", "反选", "全选" };
}
