package com.alrelor.android.app.listen.audio2;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 收藏(love_table)和本地音频(sound_table)共用的数据库
 */
final class FavoriteDbHelper extends SQLiteOpenHelper {

	private FavoriteDbHelper(Context context) {
		// Version is 1. Raising it calls onUpgrade, which changes nothing.
		super(context, "listen.db", null, 1);
	}

	/** Each DAO call opens and closes its own helper, so none closes the database under another. */
	static FavoriteDbHelper getInstance(Context context) {
		// The application context is used, so no activity is held.
		return new FavoriteDbHelper(context.getApplicationContext());
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Neither table has a key or constraint, so duplicate rows are accepted.
		db.execSQL("create table love_table(name text, info text, file_name text, file_parent text, add_time integer, status integer)");
		db.execSQL("create table sound_table(name text, info text, file_name text, file_parent text, status integer)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
