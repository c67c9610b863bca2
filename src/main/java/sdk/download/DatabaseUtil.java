/*
 * Keeps resume records for downloads in one SQLite table, where each row holds a download URL, a
 * thread id and the byte count written so far. The downloader reads the saved count with getLength
 * and calls save after each chunk. Every public method is synchronized on the helper, so calls
 * from different threads do not interleave.
 */
package sdk.download;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 下载记录：每个下载地址、线程已下载的长度，用于断点续传
 */
public class DatabaseUtil extends SQLiteOpenHelper {
	private static final String TABLE = "filedownlog";

	public DatabaseUtil(Context context) {
		// Database file name and schema version 1; onUpgrade is empty, so raising the version
		// changes nothing in the table.
		super(context, "download.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + TABLE
				+ " (_id INTEGER primary key AUTOINCREMENT, downpath VARCHAR(1024), threadid INTEGER, downlength INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * 已下载的长度，没有记录时为0
	 */
	public synchronized int getLength(String path, int threadId) {
		Cursor cursor = getReadableDatabase().rawQuery(
				"select downlength from " + TABLE + " where downpath = ? and threadid = ?",
				new String[] { path, "" + threadId });
		try {
			// No matching row gives 0, which makes a download start from the first byte.
			return cursor.moveToFirst() ? cursor.getInt(0) : 0;
		} finally {
			cursor.close();
		}
	}

	/**
	 * 保存已下载的长度
	 */
	public synchronized void save(String path, int threadId, int length) {
		// Delete then insert works as an upsert, so save leaves at most one row for each path and
		// thread pair.
		delete(path, threadId);
		ContentValues values = new ContentValues();
		values.put("downpath", path);
		values.put("threadid", threadId);
		values.put("downlength", length);
		getWritableDatabase().insert(TABLE, null, values);
	}

	/**
	 * 删除下载记录
	 */
	public synchronized void delete(String path, int threadId) {
		getWritableDatabase().delete(TABLE, "downpath = ? and threadid = ?",
				new String[] { path, "" + threadId });
	}
}
