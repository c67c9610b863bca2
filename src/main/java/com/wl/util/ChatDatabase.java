/*
 * Defines the SQLite file and the one chat-message table that MsgDatabaseUtil reads and writes,
 * and creates the table the first time the database is opened.
 */
package com.wl.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 使用数据库存储聊天信息
 * 
 * 
 */
public class ChatDatabase extends SQLiteOpenHelper
{
	// 数据库名称，表名称
	private static String	dbName					= "db_Chat_MsgInfo.db";
	/**
	 * Raising this number makes the framework call onUpgrade on databases that already exist.
	 */
	private static int		version					= 2;
	private static String	table_name_message		= "chat_msg_info";

	@Override
	public void onCreate(SQLiteDatabase db)
	{
		String sql = "CREATE TABLE " + table_name_message
				+ " (_id INTEGER primary key AUTOINCREMENT,"
				+ "msg_from VARCHAR(1024),msg_time LONG(1024),msg_iid INTEGER(1024),msg_sneduid INTEGER(1024),msg_status INTEGER(1024)"
				+ ",msg_nickname VARCHAR(1024),msg_zb_id INTEGER(1024),content VARCHAR(1024))";
		db.execSQL(sql);
	}

	public ChatDatabase(Context context)
	{
		super(context, dbName, null, version);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		// An upgrade drops the table with every stored message and then rebuilds it empty.
		db.execSQL("DROP TABLE IF EXISTS " + table_name_message);
		onCreate(db);
	}
}
