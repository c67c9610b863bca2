/*
 * Polls the message server every 30 seconds on a background thread with the account saved in
 * preferences, stores new messages through MsgDatabaseUtil and broadcasts so that screens refresh
 * their unread count. The thread keeps looping only while the thread field still points to it, so
 * clearing or replacing the field ends it at its next check, and an interrupt cuts the sleep short
 * for an immediate poll. isLogin is 1 while logging in and 2 after a good reply. A failure while
 * it is still 1 sets it back to 0, clears the thread and stops the service. An account-change
 * broadcast sets it to 1 again and wakes the thread.
 */
package wxd.message;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.IBinder;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import wxd.biz.FatherBiz;
import wxd.util.ParseData;
import wxd.util.util;

/**
 * 客服消息服务：用本地保存的账号登录消息服务器，每30秒收取一次新消息存入数据库，并通知界面刷新消息数量
 */
public class MyMessageService extends Service {
	/** 0未登录，1登录中，2已登录 */
	public static int isLogin = 0;
	/**
	 * volatile because the poll thread reads it in its loop test while onDestroy, the receiver and
	 * receive write it.
	 */
	private volatile Thread thread;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		registerReceiver(receiver, new IntentFilter("com.jalrevo.sdk.message.sevice.action"));
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Another start command while polling runs does nothing, so only one poll thread is
		// started.
		if (null == thread) {
			isLogin = 1;
			thread = new Thread() {
				public void run() {
					// Comparing with this lets a cleared or swapped field end this thread without
					// a separate flag.
					while (thread == this) {
						receive();
						try {
							// An interrupt only ends the sleep early; the loop then checks the
							// field again and polls if this thread is still current.
							sleep(30000);
						} catch (InterruptedException e) {
						}
					}
				}
			};
			thread.start();
		}
		// With START_NOT_STICKY the system does not recreate the service by itself after the
		// process is killed.
		return START_NOT_STICKY;
	}

	/**
	 * 收取新消息，登录失败时停止服务
	 */
	private void receive() {
		SharedPreferences pfUser = getSharedPreferences("userInfor.xml", Context.MODE_PRIVATE);
		HashMap<String, String> data = new HashMap<String, String>();
		data.put("g", "mget");
		try {
			// Credentials are stored encoded by ParseData; if decoding fails, the missing keys are
			// left out of the request.
			data.put("username", ParseData.deciphering(pfUser.getString("userName", "")));
			data.put("password", ParseData.deciphering(pfUser.getString("passWord", "")));
		} catch (Exception e) {
			e.printStackTrace();
		}
		String strResult = FatherBiz.post("http://" + MyConstants.serverHost + ":" + MyConstants.serverPort
				+ "/", util.SplitJointStr(data));
		if (FatherBiz.getResult(strResult) == 0) {
			try {
				JSONArray array = new JSONObject(strResult).getJSONArray("data");
				MsgDatabaseUtil dbUtil = MsgDatabaseUtil.newDatabaseUtil(this);
				for (int i = 0; i < array.length(); i++) {
					JSONObject obj = array.getJSONObject(i);
					dbUtil.insert(obj.getString("from"), obj.getLong("time"), obj.getString("content"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			isLogin = 2;
			Intent intent = new Intent("com.jalrevo.sdk.message.activity.action");
			intent.putExtra("action", "service_notice_update_messageCount_to_activity");
			sendBroadcast(intent);
		} else if (isLogin == 1) {
			isLogin = 0;
			// Clearing the field before stopSelf makes this loop exit after its sleep, and
			// onDestroy then finds no thread to interrupt.
			thread = null;
			stopSelf();
		}
	}

	/** 界面通知切换了登录账号 */
	private BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if ("activity_to_notice_change_login_to_service".equals(intent.getStringExtra("action"))
					&& null != thread) {
				// Back to 1 so that a failure with the new account stops the service; the
				// interrupt polls at once, reading the new credentials from preferences.
				isLogin = 1;
				thread.interrupt();
			}
		}
	};

	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterReceiver(receiver);
		isLogin = 0;
		// The field is cleared before the interrupt so the woken thread sees it is no longer
		// current and exits.
		Thread t = thread;
		thread = null;
		if (null != t) {
			t.interrupt();
		}
	}
}
