/*
 * Stores favorite audio entries in the SQLite table love_table and reads them back as TaskInfo
 * objects, keyed in practice by a file name plus parent directory pair. Each public operation
 * opens the database through openDb, runs its queries, and calls closeDb in a finally block, so no
 * connection is held between calls. cursorToBean and toValues convert between rows and beans.
 * Together they map title, url, path, md5 and size to name, info, file_name, file_parent and
 * add_time. Navigation methods walk rows by rowid and wrap around at either end.
 */
package com.alrelor.android.app.listen.audio2;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.alrelor.android.app.listen.bean.TaskInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * <b>数据访问对象实现</b>
 */
public final class FavoriteDao {
	private static final String TABLE_NAME = "love_table";
	/**
	 * cursorToBean reads by position, so this order must stay in step with the indexes 0 to 6 used
	 * there.
	 */
	private static final String[] COLUMNS = { "rowid", "name", "info", "file_name", "file_parent", "add_time", "status"};
	private Context context = null;
	private SQLiteDatabase database = null;
	private FavoriteDbHelper dbHelper = null;
	public FavoriteDao(Context context) {
		this.context = context;
	}
	/**
	 * Fills both the helper and database fields and returns true only when a writable database was
	 * obtained; any exception is printed and yields false.
	 */
	private boolean openDb() {
		boolean result = false;
		try {
			if ((dbHelper = FavoriteDbHelper.getInstance(context)) != null && (database = dbHelper.getWritableDatabase()) != null) {
				result = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	/**
	 * Closes through the helper rather than the database field. It returns false only when no
	 * helper was ever obtained or close threw.
	 */
	private boolean closeDb() {
		boolean result = false;
		try {
			if (dbHelper != null) {
				dbHelper.close();
				result = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	/**
	 * Expects the cursor to be positioned on a row that was built from COLUMNS; index 0 is the
	 * rowid.
	 */
	private static TaskInfo cursorToBean(Cursor cursor) {
		TaskInfo result = null;
		if (cursor != null) {
			result = new TaskInfo();
			result.setId(cursor.getLong(0));
			result.setTitle(cursor.getString(1));
			result.setUrl(cursor.getString(2));
			result.setPath(cursor.getString(3));
			result.setMd5(cursor.getString(4));
			result.setSize(cursor.getLong(5));
			result.setStatus(cursor.getInt(6));
		}
		return result;
	}
	/**
	 * rowid is left out so SQLite assigns it on insert.
	 */
	private static ContentValues toValues(TaskInfo bean) {
		ContentValues result = null;
		if (bean != null) {
			result = new ContentValues();
			result.put("name", bean.getTitle());
			result.put("info", bean.getUrl());
			result.put("file_name", bean.getPath());
			result.put("file_parent", bean.getMd5());
			result.put("add_time", bean.getSize());
			result.put("status", bean.getStatus());
		}
		return result;
	}
	private List queryOrdered(String orderby) {
		List result = new ArrayList();
		Cursor cursor = null;
		try {
			if (openDb() && database != null) {
				// The limit string "0, 1000" means offset 0 and at most 1000 rows. Larger tables
				// are cut off in the given order.
				cursor = database.query(TABLE_NAME, COLUMNS, null, null, null, null, orderby, 0 + ", " + 1000);
				if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
					do {
						result.add(cursorToBean(cursor));
					} while (cursor.moveToNext());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (cursor != null) {
					cursor.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				cursor = null;
			}
			closeDb();
		}
		return result;
	}

	/**
	 * 添加任务, 已存在时不插入
	 */
	public final long add(TaskInfo bean) {
		long result = 0;
		Cursor cursor = null;
		try {
			// Returns 0 without inserting when the bean is null or the database cannot be opened.
			if (openDb() && database != null && bean != null) {
				// A row counts as a duplicate when both file_name and file_parent match, which are
				// the bean's path and md5. A match leaves the result at 0 and the bean's id
				// untouched.
				cursor = database.query(TABLE_NAME, COLUMNS, "file_name = ? and file_parent = ?", new String[] { bean.getPath(), bean.getMd5() }, null, null,null, 0 + ", " + 1);
				if (cursor != null && cursor.getCount() > 0) {
					// 如果已经存在, 不插入
				} else {
					ContentValues values = toValues(bean);
					// SQLiteDatabase.insert returns the new rowid, or -1 if the insert failed;
					// either value is written back into the bean.
					result = database.insert(TABLE_NAME, null, values);
					bean.setId(result);// 新的id保存到任务里
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (cursor != null) {
					cursor.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				cursor = null;
			}
			closeDb();
		}
		return result;
	}

	/**
	 * 按id删除任务
	 */
	public final int deleteById(long id) {
		int result = 0;
		try {
			// Non-positive ids delete nothing and return 0, though the database is still opened
			// and closed.
			if (openDb() && database != null && id > 0) {
				result = database.delete(TABLE_NAME, "rowid = " + id, null);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			closeDb();
		}
		return result;
	}
	/**
	 * 删除全部任务
	 */
	public final int deleteAll() {
		int result = 0;
		try {
			if (openDb() && database != null) {
				// A null where clause removes every row; the return is the number of rows deleted.
				result = database.delete(TABLE_NAME, null, null);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			closeDb();
		}
		return result;
	}

	/**
	 * 任务列表(按id倒序)
	 */
	public final List listAll() {
		// Newest insertions come first, since rowids grow with each insert.
		return queryOrdered("rowid desc");
	}
	/**
	 * 任务列表(按文件名排序)
	 */
	private List listByFileName() {
		return queryOrdered("file_name asc");
	}
	/**
	 * 任务列表(按目录排序)
	 */
	private List listByParent() {
		return queryOrdered("file_parent asc");
	}

	/**
	 * 按路径查询任务信息
	 */
	public final TaskInfo findByPath(String path) {
		// A null path gives null.
		return findByFile(path != null ? new File(path) : null);
	}
	/**
	 * 按文件查询任务信息
	 */
	public final TaskInfo findByFile(File file) {
		// A bare name such as "a.mp3" has a null parent, which findByFileAndParent rejects, so the
		// result is null.
		return file != null ? findByFileAndParent(file.getName(), file.getParent()) : null;
	}

	/**
	 * 任务是否存在
	 */
	public final boolean existsPath(String path) {
		return existsFile(path != null ? new File(path) : null);
	}
	private boolean existsFile(File file) {
		// Unlike existsByFileAndParent, this also requires the file to exist on disk. A stored
		// entry whose file was removed reports false.
		return file != null && file.exists() ? existsByFileAndParent(file.getName(), file.getParent()) : false;
	}
	private boolean existsBean(TaskInfo bean) {
		return bean != null ? findBean(bean) != null : false;// 按文件名和目录判断
	}
	public final boolean existsByFileAndParent(String fileName, String fileParent) {
		return findByFileAndParent(fileName, fileParent) != null;
	}
	
	private TaskInfo findBean(TaskInfo bean) {
		// Uses path and md5 because toValues stores them as file_name and file_parent.
		return bean != null ? findByFileAndParent(bean.getPath(), bean.getMd5()) : null;
	}
	private TaskInfo findByFileAndParent(String fileName, String fileParent) {
		TaskInfo result = null;
		Cursor cursor = null;
		try {
			// Either key being null skips the query and returns null.
			if (openDb() && database != null && fileName != null && fileParent != null) {
				cursor = database.query(TABLE_NAME, COLUMNS, "file_name = ? and file_parent = ?", new String[] { fileName, fileParent }, null, null, null, 0 + ", " + 1);
				if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
					result = cursorToBean(cursor);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (cursor != null) {
					cursor.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				cursor = null;
			}
			closeDb();
		}
		return result;
	}

	/**
	 * 随机查找一个任务
	 * 
	 * @return 查找到的任务
	 */
	public final TaskInfo findRandom() {
		TaskInfo result = null;
		Cursor cursor = null;
		try {
			if (openDb() && database != null) {
				// Ordering by SQLite's random() with limit 1 picks one row at random; an empty
				// table returns null.
				cursor = database.query(TABLE_NAME, COLUMNS, null, null, null, null, "random()", 0 + ", " + 1);
				if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
					result = cursorToBean(cursor);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (cursor != null) {
					cursor.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				cursor = null;
			}
			closeDb();
		}
		return result;
	}
	/**
	 * 查找一个下一个任务
	 * 
	 * @return 查找到的任务
	 */
	public final TaskInfo findNext(String fileName, String fileParent) {
		TaskInfo result = null;
		Cursor cursor = null;
		try {
			if (openDb() && database != null && fileName != null && fileParent != null) {
				// 当前任务rowid
				long currentRowid = 0L;
				cursor = database.query(TABLE_NAME, COLUMNS, "file_name = ? and file_parent = ?", new String[] { fileName, fileParent }, null, null, null, 0 + ", " + 1);
				if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
					currentRowid = cursor.getLong(0);
					// The first cursor is closed before the variable is reused, so it is not left
					// open when the second query is assigned.
					cursor.close();
					// The smallest rowid above the current one is the next entry.
					cursor = database.query(TABLE_NAME, COLUMNS, "rowid > " + currentRowid, null, null, null, "rowid asc", 0 + ", " + 1);
					if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
						result = cursorToBean(cursor);// 找到下一个
					}
				}
				// Covers both the last row and a key that is not in the table. With rowids 3, 5
				// and 9, asking after 9 finds nothing above it, so the first row, 3, is returned.
				if (result == null) {
					if (cursor != null) {
						cursor.close();
					}
					cursor = database.query(TABLE_NAME, COLUMNS, null, null, null, null, "rowid asc", 0 + ", " + 1);
					if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
						result = cursorToBean(cursor);// 默认第1位
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (cursor != null) {
					cursor.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				cursor = null;
			}
			closeDb();
		}
		return result;
	}
	/**
	 * 查找一个上一个任务
	 * 
	 * @return 查找到的任务
	 */
	public final TaskInfo findPrevious(String fileName, String fileParent) {
		TaskInfo result = null;
		Cursor cursor = null;
		try {
			if (openDb() && database != null && fileName != null && fileParent != null) {
				// 当前任务rowid
				long currentRowid = 0L;
				cursor = database.query(TABLE_NAME, COLUMNS, "file_name = ? and file_parent = ?", new String[] { fileName, fileParent }, null, null, null, 0 + ", " + 1);
				if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
					currentRowid = cursor.getLong(0);
					cursor.close();
					// The largest rowid below the current one is the previous entry.
					cursor = database.query(TABLE_NAME, COLUMNS, "rowid < " + currentRowid, null, null, null, "rowid desc", 0 + ", " + 1);
					if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
						result = cursorToBean(cursor);// 找到前一个
					}
				}
				// With rowids 3, 5 and 9, asking before 3 finds nothing below it, so the last row,
				// 9, is returned; an unknown key also lands here.
				if (result == null) {
					if (cursor != null) {
						cursor.close();
					}
					cursor = database.query(TABLE_NAME, COLUMNS, null, null, null, null, "rowid desc", 0 + ", " + 1);
					if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
						result = cursorToBean(cursor);// 默认最后1位
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (cursor != null) {
					cursor.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				cursor = null;
			}
			closeDb();
		}
		return result;
	}
	
}
