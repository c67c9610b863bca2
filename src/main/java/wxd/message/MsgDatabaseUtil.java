/*
 * Stores customer-service messages in a SQLite table and tracks which are read with one watermark,
 * the highest row id seen, kept in shared preferences. A message is unread when its row id is
 * above the watermark. readAllMsg returns every message formatted for display and raises the
 * watermark to the largest id it read. One instance is built on the application context and its
 * methods are synchronized, so the service and the screens share it.
 */
package wxd.message;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.wl.util.DatabaseHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * 客服消息的数据库工具类：消息存在msg_info表，已读到的消息行号存在message_read中
 */
public class MsgDatabaseUtil {
	private static MsgDatabaseUtil dbUtil = null;
	private static String table_name_message = "msg_info";
	private DatabaseHelper dbHelper;
	private SharedPreferences sp;

	private MsgDatabaseUtil(Context context) {
		dbHelper = new DatabaseHelper(context);
		sp = context.getSharedPreferences("message_read", Context.MODE_PRIVATE);
	}

	public static synchronized MsgDatabaseUtil newDatabaseUtil(Context context) {
		if (dbUtil == null) {
			// The application context keeps the singleton from holding whichever activity or
			// service asked first.
			dbUtil = new MsgDatabaseUtil(context.getApplicationContext());
		}
		return dbUtil;
	}

	/**
	 * 保存一条消息
	 */
	public synchronized void insert(String from, long time, String content) {
		ContentValues values = new ContentValues();
		values.put("msg_from", from);
		values.put("msg_time", time);
		values.put("content", content);
		dbHelper.getWritableDatabase().insert(table_name_message, null, values);
	}

	/**
	 * 未读消息的数量
	 */
	public synchronized int getAllOfflineCount() {
		// Example: with readId 12 and rows 1 to 15 the count is 3; with no saved watermark the
		// default 0 makes every row unread.
		Cursor cursor = dbHelper.getWritableDatabase().rawQuery(
				"select count(*) from " + table_name_message + " where _id > ?",
				new String[] { "" + sp.getLong("readId", 0) });
		try {
			return cursor.moveToFirst() ? cursor.getInt(0) : 0;
		} finally {
			cursor.close();
		}
	}

	/**
	 * 全部消息，每条为"来自 时间\n内容"，并全部记为已读
	 */
	public synchronized ArrayList<String> readAllMsg() {
		ArrayList<String> data = new ArrayList<String>();
		long readId = sp.getLong("readId", 0);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		Cursor cursor = db.rawQuery("select _id,msg_from,msg_time,content from " + table_name_message
				+ " order by _id", null);
		try {
			while (cursor.moveToNext()) {
				// The watermark never moves down: with readId 20 and rows up to 15 it stays 20.
				readId = Math.max(readId, cursor.getLong(0));
				data.add(cursor.getString(1) + "  "
						+ new SimpleDateFormat("yyyy-MM-dd HH:mm").format(cursor.getLong(2)) + "\n"
						+ cursor.getString(3));
			}
		} finally {
			cursor.close();
		}
		// commit stores the watermark before returning, so a count taken next already treats these
		// rows as read.
		sp.edit().putLong("readId", readId).commit();
		return data;
	}
}
