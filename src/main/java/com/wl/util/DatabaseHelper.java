/*
 * Opens its own SQLite file with a simple message table of sender, time and content. The table is
 * created on first open and rebuilt empty whenever the version number rises.
 */
package com.wl.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 使用数据库存储信息
 * 
 * 
 */
public class DatabaseHelper extends SQLiteOpenHelper
{
	// 数据库名称，表名称
	private static String	dbName					= "db_MsgInfo.db";
	private static int		version					= 1;
	private static String	table_name_message		= "msg_info";

	@Override
	public void onCreate(SQLiteDatabase db)
	{
		String sql = "CREATE TABLE " + table_name_message
				+ " (_id INTEGER primary key AUTOINCREMENT,msg_from VARCHAR(1024),msg_time DATE(1024),content VARCHAR(1024))";
		db.execSQL(sql);
	}

	public DatabaseHelper(Context context)
	{
		super(context, dbName, null, version);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		// The drop throws away every stored row before onCreate builds the table again.
		db.execSQL("DROP TABLE IF EXISTS " + table_name_message);
		onCreate(db);
	}
}
