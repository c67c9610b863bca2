/*
 * Builds two HTTP requests, sends them through HttpTool.toSring and returns the response text
 * unchanged. The server-list request fixes pid to "1", and the login request takes its parameters
 * from stored preferences. Both methods let SocketTimeoutException and IOException propagate, so
 * callers must handle network failures. Each response is also written to the log under the tag
 * "test".
 */
package com.wl.game.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.wl.constants.GameConstant;
import com.wl.util.HttpTool;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public class RequestData {
	public static String getServerList() throws SocketTimeoutException,
			IOException {
		Log.i("test", "请求服务器列表000000000000");
		ArrayList<BasicNameValuePair> values = new ArrayList<BasicNameValuePair>();
		values.add(new BasicNameValuePair("pid", "1"));
		String response = HttpTool
				.toSring(GameConstant.SERVER_LIST_URL, values, 0);
		Log.i("test", "serverlist:" + response);
		Log.i("test", "请求服务器列表11111111111111");
		return response;

	}

	public static String loginGame(Context context, int id)
			throws SocketTimeoutException, IOException {
		Log.i("test", "请求登录信息000000000000");
		// Mode 0 is Context.MODE_PRIVATE. Missing keys read as "", so the request is still sent,
		// with an empty session_id, uid or pid.
		SharedPreferences sp = context.getSharedPreferences("userLoginInfo", 0);
		ArrayList<BasicNameValuePair> values = new ArrayList<BasicNameValuePair>();
		values.add(new BasicNameValuePair("session_id", sp.getString(
				"pt_sessionid", "")));
		values.add(new BasicNameValuePair("uid", sp.getString("pt_user", "")));
		values.add(new BasicNameValuePair("pid", sp.getString("pt_pid", "")));
		// id is sent as its decimal text; for example, 12 becomes "12".
		values.add(new BasicNameValuePair("version", id + ""));

		String str = HttpTool.toSring(GameConstant.USER_LOGIN_URL, values, 0);
		Log.i("test", "请求登录信息111111111111111");
		return str;

	}
}
