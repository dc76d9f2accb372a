/*
 * Reads and writes FileItem records in sound_table through FavoriteDbHelper. Every operation opens
 * the helper's writable database, runs its queries, and closes the helper in a finally block, so
 * the database and dbHelper fields only hold the handles from the latest call. Errors are printed
 * and turned into 0, null or an empty list. FileItem fields carry the columns: size holds rowid,
 * text the name, extension the info, name the file name, parent path the directory, and type the
 * status. findNextItem and findPreviousItem step through rowid order and wrap around at the ends.
 */
package com.alrelor.android.app.listen.audio2;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.alrelor.android.app.listen.bean.FileItem;

import java.util.ArrayList;
import java.util.List;

public final class DzdDao {

    private static final String TABLE_NAME = "sound_table";

    /**
     * Column order matters, because cursorToItem reads by index 0 to 5; reordering this array
     * means changing that mapping too.
     */
    private static final String[] COLUMNS = {
            "rowid",
            "name",
            "info",
            "file_name",
            "file_parent",
            "status"
    };

    private Context context;

    private SQLiteDatabase database;

    private FavoriteDbHelper dbHelper;

    public DzdDao(Context context) {
        this.context = context;
    }

    /**
     * Reads the cursor's current row by position and returns null only when the cursor itself is
     * null.
     */
    private static FileItem cursorToItem(Cursor cursor) {
        FileItem fileItem = null;
        if (cursor != null) {
            fileItem = new FileItem();
            fileItem.setSize(cursor.getLong(0));
            fileItem.setText(cursor.getString(1));
            fileItem.setExtension(cursor.getString(2));
            fileItem.setName(cursor.getString(3));
            fileItem.setParentPath(cursor.getString(4));
            fileItem.setType(cursor.getInt(5));
        }
        return fileItem;
    }

    private List queryList(String sortOrder) {
        ArrayList list = new ArrayList();
        Cursor query = null;
        try {
            if (openDatabase() && database != null) {
                // The limit "0, 1000" means offset 0 and at most 1000 rows, so any rows beyond
                // that are left out of the list.
                query = database.query(TABLE_NAME, COLUMNS, null, null, null, null, sortOrder, new StringBuilder(String.valueOf(0)).append(", ").append(1000).toString());
                // An empty table yields an empty list, never null.
                if (query != null && query.getCount() > 0 && query.moveToFirst()) {
                    do {
                        list.add(cursorToItem(query));
                    } while (query.moveToNext());
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            if (query != null) {
                try {
                    query.close();
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
            // The helper is closed even when the query throws, so the next call always reopens it.
            closeDatabase();
        }
        return list;
    }

    private FileItem findItem(FileItem fileItem) {
        if (fileItem != null) {
            return queryItem(fileItem.getName(), fileItem.getParentPath());
        }
        return null;
    }

    /**
     * rowid is not put into the values, so SQLite assigns it on insert.
     */
    private static ContentValues toContentValues(FileItem fileItem) {
        ContentValues contentValues = null;
        if (fileItem != null) {
            contentValues = new ContentValues();
            contentValues.put("name", fileItem.getText());
            contentValues.put("info", fileItem.getExtension());
            contentValues.put("file_name", fileItem.getName());
            contentValues.put("file_parent", fileItem.getParentPath());
            contentValues.put("status", Integer.valueOf(fileItem.getType()));
        }
        return contentValues;
    }

    private FileItem queryItem(String fileName, String parentDir) {
        FileItem fileItem = null;
        Cursor query = null;
        try {
            // A null fileName or parentDir returns null without querying, though the database is
            // still opened and closed.
            if (openDatabase() && database != null && fileName != null && parentDir != null) {
                query = database.query(TABLE_NAME, COLUMNS, "file_name = ? and file_parent = ?", new String[]{fileName, parentDir}, null, null, null, "0, 1");
                if (query != null && query.getCount() > 0 && query.moveToFirst()) {
                    fileItem = cursorToItem(query);
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            if (query != null) {
                try {
                    query.close();
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
            closeDatabase();
        }
        return fileItem;
    }

    /**
     * Each call fetches the helper again and overwrites both fields; it returns true only when a
     * writable database was obtained.
     */
    private boolean openDatabase() {
        boolean isOk = false;
        try {
            dbHelper = FavoriteDbHelper.getInstance(context);
            if (dbHelper != null) {
                database = dbHelper.getWritableDatabase();
                if (database != null) {
                    isOk = true;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return isOk;
    }

    /**
     * Returns true whenever a helper existed and was closed; the database field keeps its old
     * reference.
     */
    private boolean closeDatabase() {
        boolean isOk = false;
        try {
            if (dbHelper != null) {
                dbHelper.close();
                isOk = true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return isOk;
    }

    private List listByFileName() {
        return queryList("file_name asc");
    }

    private List listByFileParent() {
        return queryList("file_parent asc");
    }

    public final int deleteAll() {
        int count = 0;
        try {
            if (openDatabase() && database != null) {
                // A null where clause deletes every row, and the return value is the number of
                // rows removed.
                count = database.delete(TABLE_NAME, null, null);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            closeDatabase();
        }
        return count;
    }

    public final int deleteById(long id) {
        int ret = 0;
        try {
            // An id of zero or below is not sent to the database, and the method returns 0.
            if (openDatabase() && database != null && id > 0) {
                ret = database.delete(TABLE_NAME, "rowid = " + id, null);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            closeDatabase();
        }
        return ret;
    }

    public final long insert(FileItem fileItem) {
        long rowId = 0;
        try {
            if (openDatabase() && database != null && fileItem != null) {
                Cursor query = database.query(TABLE_NAME, COLUMNS, "file_name = ? and file_parent = ?", new String[]{fileItem.getName(), fileItem.getParentPath()}, null, null, null, "0, 1");
                // An item with the same file_name and file_parent is not inserted again; then 0 is
                // returned and the item's size is left unchanged.
                if (query == null || query.getCount() <= 0) {
                    rowId = database.insert(TABLE_NAME, null, toContentValues(fileItem));
                    // Storing the new rowid in size makes the caller's item match what
                    // cursorToItem would build; SQLiteDatabase.insert gives -1 on failure, and
                    // that is stored too.
                    fileItem.setSize(rowId);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            closeDatabase();
        }
        return rowId;
    }

    public final FileItem findNextItem(String fileName, String parentPath) {
        Cursor c = null;
        FileItem fileItem = null;
        try {
            if (openDatabase() && database != null) {
                c = database.query(TABLE_NAME, COLUMNS, "file_name = ? and file_parent = ?", new String[]{fileName, parentPath}, null, null, null, "0, 1");
                if (c != null && c.getCount() > 0 && c.moveToFirst()) {
                    // Picks the row with the smallest rowid above the current one. For example,
                    // with rows 3, 7 and 9, current 7 gives 9, and current 9 finds nothing.
                    c = database.query(TABLE_NAME, COLUMNS, new StringBuilder("rowid > ").append(c.getLong(0)).toString(), null, null, null, "rowid asc", "0, 1");
                    if (c != null && c.getCount() > 0 && c.moveToFirst()) {
                        fileItem = cursorToItem(c);
                    }
                }

                // No successor, or a current item not found at all, wraps to the lowest rowid;
                // with rows 3, 7 and 9, current 9 gives 3. An empty table gives null.
                if (fileItem == null) {
                    c = database.query(TABLE_NAME, COLUMNS, null, null, null, null, "rowid asc", "0, 1");
                    if (c != null && c.getCount() > 0 && c.moveToFirst()) {
                        fileItem = cursorToItem(c);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (c != null) {
                try {
                    c.close();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            closeDatabase();
        }
        return fileItem;
    }

    public final FileItem findRandomItem() {
        FileItem fileItem = null;
        Cursor c = null;
        try {
            if (openDatabase() && database != null) {
                // Ordering by SQLite random() and taking one row picks an arbitrary item; an empty
                // table gives null.
                c = database.query(TABLE_NAME, COLUMNS, null, null, null, null, "random()", "0, 1");
                if (c != null && c.getCount() > 0 && c.moveToFirst()) {
                    fileItem = cursorToItem(c);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (c != null) {
                try {
                    c.close();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            closeDatabase();
        }
        return fileItem;
    }

    public final FileItem findPreviousItem(String fileName, String parentPath) {
        FileItem fileItem = null;
        Cursor c = null;
        try {
            if (openDatabase() && database != null) {
                c = database.query(TABLE_NAME, COLUMNS, "file_name = ? and file_parent = ?", new String[]{fileName, parentPath}, null, null, null, "0, 1");
                if (c != null && c.getCount() > 0 && c.moveToFirst()) {
                    // Mirror of findNextItem: with rows 3, 7 and 9, current 7 gives 3, and current
                    // 3 finds nothing and wraps to 9 below.
                    c = database.query(TABLE_NAME, COLUMNS, new StringBuilder("rowid < ").append(c.getLong(0)).toString(), null, null, null, "rowid desc", "0, 1");
                    if (c != null && c.getCount() > 0 && c.moveToFirst()) {
                        fileItem = cursorToItem(c);
                    }
                }

                if (fileItem == null) {
                    c = database.query(TABLE_NAME, COLUMNS, null, null, null, null, "rowid desc", "0, 1");
                    if (c != null && c.getCount() > 0 && c.moveToFirst()) {
                        fileItem = cursorToItem(c);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (c != null) {
                try {
                    c.close();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            closeDatabase();
        }
        return fileItem;
    }

    /**
     * Returns up to 1000 items in descending rowid order.
     */
    public final List listByRowIdDesc() {
        return queryList("rowid desc");
    }

}
