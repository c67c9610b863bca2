/*
 * Stores and reads chat messages in the table that ChatDatabase creates, through one shared
 * instance. Each method is synchronized on that instance. It opens the writable database, runs one
 * statement or query, then closes the cursor and the database in finally, so no connection stays
 * open between calls. Errors are printed and swallowed: reads return what they gathered so far,
 * and writes just stop.
 */
package com.wl.util;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.wl.game.data.MessageBean;

import java.util.ArrayList;

/**
 * 数据库操作类
 * 
 * 
 */
public class MsgDatabaseUtil
{
	private static MsgDatabaseUtil	dbUtil	= null;
	private ChatDatabase					dbHelper;

	// 表名
	private static String					table_name_message		= "chat_msg_info";

	private MsgDatabaseUtil(Context context)
	{
		dbHelper = new ChatDatabase(context);
	}

	/**
	 * 获取数据库操作类的单例
	 * 
	 * @param context
	 * @return
	 */
	public static MsgDatabaseUtil newDatabaseUtil(Context context)
	{
		// The first call builds the instance and keeps its context. Later calls return that same
		// instance and ignore their context argument.
		if (dbUtil == null)
		{
			dbUtil = new MsgDatabaseUtil(context);
		}
		return dbUtil;
	}

	/**
	 * 查询状态为1的全部信息
	 * 
	 * @return
	 */
	public synchronized ArrayList<MessageBean> getAllMsg()
	{
		// Filled row by row. If the query fails partway, the rows read before the failure are
		// still returned.
		ArrayList<MessageBean> data = new ArrayList<MessageBean>();
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		Cursor cursor = null;
		try
		{
			// Only rows with msg_status 1 come back. The status column is selected but not read;
			// status is set to the constant 1, which matches the filter.
			cursor = db.rawQuery("select msg_iid,msg_sneduid,msg_from,msg_nickname,msg_time,content,msg_zb_id,msg_status from "
					+ table_name_message + " WHERE msg_status = ? ", new String[] { "1" });
			while (cursor.moveToNext())
			{
				MessageBean msgBean = new MessageBean();
				msgBean.setUid(cursor.getInt(0));
				msgBean.setSendUid(cursor.getInt(1));
				msgBean.setMsg_from(cursor.getString(2));
				msgBean.setMsg_nickname(cursor.getString(3));
				msgBean.setMsg_time(cursor.getLong(4));
				msgBean.setContent(cursor.getString(5));
				msgBean.setZhuangbeiID(cursor.getInt(6));
				msgBean.setStatus(1);
				data.add(msgBean);
			}

			return data;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			if (cursor != null)
			{
				cursor.close();
			}
			if (db != null)
			{
				db.close();
			}
		}
		return data;
	}

	/**
	 * 查询最新的一条信息
	 * 
	 * @return
	 */
	public synchronized MessageBean getMsg()
	{
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		Cursor cursor = null;
		MessageBean msgBean = null;
		try
		{
			// Sorting by _id descending with limit 1 picks the row inserted last, since
			// AUTOINCREMENT ids only grow. An empty table leaves msgBean null.
			cursor = db.rawQuery("select _id,msg_iid,msg_sneduid,msg_from,msg_nickname,msg_time,content,msg_zb_id,msg_status from "
					+ table_name_message + " order by _id desc limit 1", null);
			while (cursor.moveToNext())
			{
				msgBean = new MessageBean();
				msgBean.setId(cursor.getInt(0));
				msgBean.setUid(cursor.getInt(1));
				msgBean.setSendUid(cursor.getInt(2));
				msgBean.setMsg_from(cursor.getString(3));
				msgBean.setMsg_nickname(cursor.getString(4));
				msgBean.setMsg_time(cursor.getLong(5));
				msgBean.setContent(cursor.getString(6));
				msgBean.setZhuangbeiID(cursor.getInt(7));
				msgBean.setStatus(1);
			}

			return msgBean;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			if (cursor != null)
			{
				cursor.close();
			}
			if (db != null)
			{
				db.close();
			}
		}
		return msgBean;
	}

	/**
	 * 插入信息的方法
	 * 
	 * @param msg
	 */
	public synchronized void insertMsg(MessageBean msg)
	{
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try
		{
			// Values are bound through ? placeholders in column order. _id is left out so SQLite
			// assigns the next id.
			db.execSQL("INSERT INTO " + table_name_message + "("
					+ "msg_from,msg_iid,msg_sneduid,msg_nickname,msg_time,content,msg_zb_id,msg_status) VALUES (?,?,?,?,?,?,?,?)",
					new Object[] { msg.getMsg_from(), Long.valueOf(msg.getUid()), Long.valueOf(msg.getSendUid()),
							msg.getMsg_nickname(), Long.valueOf(msg.getMsg_time()), msg.getContent(),
							Integer.valueOf(msg.getZhuangbeiID()), Integer.valueOf(msg.getStatus()) });
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			if (db != null)
			{
				db.close();
			}
		}
	}
	
	/**
	 * 删除最早的一条信息
	 */
	public synchronized void deleteMsg()
	{
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try
		{
			// The subquery picks the smallest _id, which is the oldest row inserted. On an empty
			// table nothing is deleted.
			db.execSQL("DELETE FROM " + table_name_message + " WHERE _id IN(SELECT _id FROM "
					+ table_name_message + " ORDER BY _id ASC LIMIT 1)");
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			if (db != null)
			{
				db.close();
			}
		}
	}

	/**
	 * 获取条数
	 * 
	 * @return
	 */
	public synchronized int getCountNum()
	{
		int countNum = 0;
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		Cursor cursor = null;
		try
		{
			// Gives 0 for an empty table, and also when the query throws.
			cursor = db.rawQuery("select count(_id) from " + table_name_message, null);
			if (cursor.moveToNext())
			{
				countNum = cursor.getInt(0);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			if (cursor != null)
			{
				cursor.close();
			}
			if (db != null)
			{
				db.close();
			}
		}
		return countNum;
	}

	/**
	 * 清空信息表的方法
	 * 
	 */
	public synchronized void clearTable()
	{
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try
		{
			db.execSQL("DELETE FROM " + table_name_message);
			// Clearing sqlite_sequence resets the AUTOINCREMENT counter, so the next insert gets
			// _id 1. It does this for every AUTOINCREMENT table in this database file.
			db.execSQL("DELETE FROM sqlite_sequence");
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			if (db != null)
			{
				db.close();
			}
		}
	}
}
